/*
 * Listens to the load of one poster image at position index. On success it passes the bitmap to a
 * ShareImageTask on a new thread. On failure it shows a toast and calls loadPosterAt(index + 1),
 * so one bad image moves the sequence on to the next instead of stopping it.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    /**
     * Position of this image in the owner's list, also the base for the next attempt after a
     * failure.
     */
    private final int index;
    final Shengcheng owner;
    ImageLoadListener(Shengcheng o, int index) {
        this.owner = o; this.index = index;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {}
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        Toast.makeText(owner.getApplicationContext(), "图片加载失败", Toast.LENGTH_LONG).show();
        owner.loadPosterAt(index + 1);
    }
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        new Thread(owner.new ShareImageTask(index, loadedImage)).start();
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
