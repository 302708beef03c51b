/*
 * Records the size each banner image should take at full screen width once it finishes loading,
 * storing it in the adapter's imageSizeCache keyed by URI.
 */
package com.app.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    private final ProductListAdapter2.BannerViewHolder holder;

    ImageLoadListener(ProductListAdapter2.BannerViewHolder holder) {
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
            width = this.holder.outer.getScreenWidth();
            int bw = loadedImage.getWidth();
            int bh = loadedImage.getHeight();
            // Height keeps the bitmap's aspect ratio: a 750x300 image on a 1080-px screen gives
            // 300/750 = 0.4 and a height of 432.
            double prop = (double) bh / bw;
            height = (int) (prop * width);
        } catch (Exception e) {
            e.printStackTrace();
            width = 0;
        }
        // The entry is stored even after an exception, then as 0 by 0; failed or cancelled loads
        // add nothing because those callbacks are empty.
        Dimensions dim = new Dimensions();
        dim.width = width;
        dim.height = height;
        this.holder.outer.imageSizeCache.put(imageUri, dim);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
