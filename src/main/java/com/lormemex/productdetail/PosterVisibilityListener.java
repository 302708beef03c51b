/*
 * Makes the target view visible once its image has loaded, but only while the owner's dragging
 * flag is set. Start, failure and cancel callbacks do nothing, so on those the view keeps its
 * current visibility.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.view.View;

class PosterVisibilityListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final Shengcheng owner;
    PosterVisibilityListener(Shengcheng o) { owner = o; }
    @Override
    public void onLoadingStarted(String imageUri, View view) {}
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {}
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (owner.dragging) view.setVisibility(View.VISIBLE);
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
