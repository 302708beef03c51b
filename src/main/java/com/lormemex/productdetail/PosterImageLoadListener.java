package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

/**
 * A successful load saves the poster on a new thread; a failed load closes the loading dialog and
 * shows a toast. Start and cancel callbacks do nothing.
 */
class PosterImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final Shengcheng owner;
    PosterImageLoadListener(Shengcheng o) { owner = o; }
    @Override
    public void onLoadingStarted(String imageUri, View view) {}
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.getApplicationContext(), "图片加载失败", Toast.LENGTH_LONG).show();
    }
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        new Thread(owner.new SaveImageTask(imageUri, loadedImage)).start();
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
