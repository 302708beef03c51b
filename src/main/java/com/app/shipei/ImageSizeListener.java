package com.app.shipei;

import android.graphics.Bitmap;
import android.view.View;

class ImageSizeListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ProductFeedAdapter.ImageBannerHolder holder;

    ImageSizeListener(ProductFeedAdapter.ImageBannerHolder holder) {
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
        // 按屏幕宽度等比计算图片高度并缓存
        int Height = 0;
        int Width = 0;
        try {
            Width = holder.adapter.getScreenWidth();
            double h = loadedImage.getWidth();
            double w = loadedImage.getHeight();
            // height = image height / image width × screen width. For example, a 600×300 image on
            // a 1080-pixel screen gives 300 / 600 × 1080 = 540.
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
        holder.adapter.imageSizes.put(imageUri, dimensions);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
