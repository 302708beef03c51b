package com.evrilix.EvriLix;

import android.app.Application;
import android.content.Context;

import com.d.a.b.ImageLoader;
import com.d.a.b.ImageLoaderConfiguration;
import com.d.a.b.a.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class application extends Application {

    // 是否初始化过
    public static boolean initialized = false;

    // 图片加载类
    public static com.d.a.b.c_2 imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(this);
    }

    public static void initImageLoader(Context context) {
        File cacheDir = StorageUtils.getOwnCacheDirectory(context,
                "/Android/data/" + context.getPackageName() + "/Cache");

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .a(3)
                // 线程池内加载的数量
                .b(Thread.NORM_PRIORITY - 2)
                .memoryCache(new com.d.a.a.b.a.c_2())
                .a()
                .a(new com.d.a.a.a.b.c_2())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .a(new com.d.a.a.a.a.b_2(cacheDir))
                .b()
                        .d(50 * 1024 * 1024).build();
        ImageLoader.getInstance().init(config);

    }
    
}
