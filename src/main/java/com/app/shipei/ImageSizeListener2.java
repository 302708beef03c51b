package com.app.shipei;

import android.graphics.Bitmap;
import android.view.View;

class ImageSizeListener2 implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final HomeAdapter.BannerHolder holder;

    ImageSizeListener2(HomeAdapter.BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // 按可用宽度等比计算图片高度并缓存
        int Height = 0;
        int Width = 0;
        try {
            Width = holder.adapter.screenWidthMinus(0);
            double h = loadedImage.getWidth();
            double w = loadedImage.getHeight();
            // height = image height / image width × width. For example, an 800×400 image with a
            // width of 720 gives 400 / 800 × 720 = 360.
            Height = (int) (w / h * Width);
        } catch (Exception e) {
            e.printStackTrace();
            // An entry is still stored on error. If the failure came before Height was set, the
            // entry is 0 by 0.
            Width = 0;
        }
        Dimensions dimensions = new Dimensions();
        dimensions.width = Width;
        dimensions.height = Height;
        holder.adapter.sizeCache.put(imageUri, dimensions);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
