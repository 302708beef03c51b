/*
 * Configures the Universal Image Loader singleton when the process starts, before activities call
 * ImageLoader.getInstance(). Cached files go to an app-specific Cache directory named after the
 * package, with file names taken from the MD5 of each URI. Three loader threads at reduced
 * priority take the newest requests first. The static initialized and imageLoader fields are not
 * touched here.
 */
package com.evrilix.EvriLix;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class application extends Application {

    // 是否初始化过
    public static boolean initialized = false;

    // 图片加载类
    public static com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(this);
    }

    public static void initImageLoader(Context context) {
        File cacheDir = StorageUtils.getOwnCacheDirectory(context,
                "/Android/data/" + context.getPackageName() + "/Cache");

        // Only one decoded size per URI is kept in the weak memory cache. LIFO order means the
        // most recently requested image starts loading first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPoolSize(3)
                // 线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .writeDebugLogs()
                        .diskCacheSize(50 * 1024 * 1024).build();
        // initImageLoader is public and static, so it can be called with any Context. onCreate
        // calls it with the application itself.
        ImageLoader.getInstance().init(config);

    }
    
}
