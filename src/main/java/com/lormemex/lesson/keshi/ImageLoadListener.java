/*
 * Listens to image loads for the banner's CyclePagerAdapter. Only a failed load has any effect;
 * the other three callbacks do nothing.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final oku65b0u7231u5947u827au8f6eu64ad.CyclePagerAdapter host;

    ImageLoadListener(oku65b0u7231u5947u827au8f6eu64ad.CyclePagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Overwrites the target view's tag with an empty string, replacing any tag set before the
        // load.
        view.setTag("");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
