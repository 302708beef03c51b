/*
 * Listens to the image load that ShareImageLoadCallback starts after it gets a non-empty response.
 * On success it does one of two things: when the item's hecheng flag is true, it builds the poster
 * on a new ComposePosterTask thread; when the flag is absent or false, it closes the dialog and
 * calls autoShare. On failure it closes the dialog and shows a toast.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.lormemex.zsq.net.account.UserSession;

class HechengImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    /**
     * Holds the response string from ShareImageLoadCallback, not the loaded image's URI; the
     * user's code is appended as a code query parameter before it goes to ComposePosterTask.
     */
    private final String imageUrl;
    final ShareImageLoadCallback owner;
    HechengImageLoadListener(ShareImageLoadCallback o, String imageUrl) {
        this.owner = o; this.imageUrl = imageUrl;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {}
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        owner.owner.loadingDialog.dismiss();
        Toast.makeText(owner.owner.getApplicationContext(), "图片加载失败", Toast.LENGTH_LONG).show();
    }
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (owner.owner.itemJson.optBoolean("hecheng", false)) {
            new Thread(owner.owner.new ComposePosterTask(imageUri, loadedImage, imageUrl + "?code=" + UserSession.getCode())).start();
        } else {
            owner.owner.loadingDialog.dismiss();
            owner.owner.autoShare();
        }
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
