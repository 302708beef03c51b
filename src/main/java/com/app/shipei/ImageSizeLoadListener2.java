/*
 * Listens for image loads on a banner holder. When a load completes, it records the image's
 * on-screen size in the adapter's imageSizes map under the image URI. The width fills the screen
 * and the height keeps the bitmap's aspect ratio. Start, failure and cancel callbacks do nothing,
 * so only successful loads create entries.
 */
package com.app.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageSizeLoadListener2 implements ImageLoadingListener {
    // 外部类引用
    final HomeAdapter2.BannerViewHolder outer;

    ImageSizeLoadListener2(HomeAdapter2.BannerViewHolder outer) {
        this.outer = outer;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        int w = 0;
        int h = 0;
        try {
            w = outer.adapter.getScreenWidth();
            // Scales the bitmap height by screen width over bitmap width, in double arithmetic. A
            // 400x300 bitmap on a 1080-pixel screen gives h = 300 / 400.0 * 1080 = 810.
            h = (int) (loadedImage.getHeight() / ((double) loadedImage.getWidth()) * w);
        } catch (Exception e) {
            e.printStackTrace();
            // If the screen width or the bitmap cannot be read, the width is forced to 0. Height
            // is still 0 because its assignment never ran, so a 0x0 entry is stored.
            w = 0;
        }
        Dimensions info = new Dimensions();
        info.width = w;
        info.height = h;
        // 记录图片的显示尺寸
        outer.adapter.imageSizes.put(imageUri, info);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
