/*
 * Handles a finished image load for one pager page. It hides the progress bar and photoView, shows
 * imageView, and copies photoView's info to fullPhotoView. Only completion is overridden; the
 * other SimpleImageLoadingListener callbacks keep their empty defaults, so after a failed load the
 * progress bar stays visible.
 */
package com.evrilix.EvriLix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {

    /**
     * 外部主类数组
     */
    final MainActivity.PhotoPagerAdapter adapter;

    /**
     * 圆形旋转进度条
     */
    private final MaterialProgressBarx progressBar;

    /**
     * 可缩放控件
     */
    private final PhotoView photoView;

    /**
     * 图像
     */
    private final ImageView imageView;

    /**
     * 可缩放全图控件
     */
    private final PhotoView fullPhotoView;

    /**
     * All four views belong to a single page and are stored without null checks. The adapter
     * reference is kept but not used by the callback.
     */
    ImageLoadListener(MainActivity.PhotoPagerAdapter photoPagerAdapter,
                      final MaterialProgressBarx progressBar,
                      final PhotoView photoView, final ImageView imageView,
                      final PhotoView fullPhotoView) {
        this.adapter = photoPagerAdapter;
        this.progressBar = progressBar;
        this.photoView = photoView;
        this.imageView = imageView;
        this.fullPhotoView = fullPhotoView;
    }

    /**
     * 加载完成后
     */
    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  final Bitmap loadedImage) {
        // 隐藏加载
        progressBar.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // fullPhotoView takes the info object read from photoView after photoView has been hidden.
        fullPhotoView.setInfo(photoView.getInfo());

    }
}
