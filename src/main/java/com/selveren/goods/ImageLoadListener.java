package com.selveren.goods;

import android.graphics.Bitmap;
import android.view.View;

import com.app.shipei.Dimensions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Caches, per image URL, a display size that fills the screen width and keeps the bitmap's ratio,
 * so the next bind of ImageViewHolder sizes the view before the image arrives.
 */
class ImageLoadListener implements ImageLoadingListener {
    private final ProductAdapter.ImageViewHolder holder;

    ImageLoadListener(ProductAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        int width = 0;
        int height = 0;
        try {
            width = this.holder.adapter.getScreenWidth();
            double prop = (double) loadedImage.getHeight() / loadedImage.getWidth();
            height = (int) (prop * width);
        } catch (Exception e) {
            e.printStackTrace();
            width = 0;
        }
        Dimensions dim = new Dimensions();
        dim.width = width;
        dim.height = height;
        this.holder.adapter.imageSizeCache.put(imageUri, dim);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
