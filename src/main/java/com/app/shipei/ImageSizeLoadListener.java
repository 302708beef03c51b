/*
 * Measures a loaded picture for a single-image row. It stores in the adapter's imageSizeCache the
 * size the picture would have when stretched to the screen width, keeping its aspect ratio.
 */
package com.app.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 单图视图 - 图片尺寸加载监听。
 */
class ImageSizeLoadListener implements ImageLoadingListener {
    final HomeFeedAdapter.SingleImageViewHolder holder;

    ImageSizeLoadListener(HomeFeedAdapter.SingleImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        int width = 0;
        int height = 0;
        try {
            //宽度
            width = holder.adapter.getScreenWidth();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Height scales with the screen width; a 400 by 600 bitmap on a 1080-pixel screen
            // gives 600 / 400 * 1080 = 1620.
            height = (int) (h / (double) w * width);
        } catch (Exception e) {
            e.printStackTrace();
            // A null bitmap lands here, so the entry is stored as 0 by 0.
            width = 0;
        }

        Dimensions imgSize = new Dimensions();
        imgSize.width = width;
        imgSize.height = height;
        holder.adapter.imageSizeCache.put(s, imgSize);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
