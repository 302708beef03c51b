package com.lormemex.zsqdlb.keshi;

import android.graphics.Bitmap;
import android.view.View;

import com.app.shipei.Dimensions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Records the loaded bitmap's size in ImageGifView.sizeCache under the image URL, so the next
 * loadImage of that URL can size the view before the bitmap arrives.
 */
class ImageGifViewLoadListener extends SimpleImageLoadingListener {
    final ImageGifView owner;

    ImageGifViewLoadListener(ImageGifView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage == null || ImageGifView.sizeCache.containsKey(imageUri)) {
            return;
        }
        Dimensions size = new Dimensions();
        size.width = loadedImage.getWidth();
        size.height = loadedImage.getHeight();
        ImageGifView.sizeCache.put(imageUri, size);
    }
}
