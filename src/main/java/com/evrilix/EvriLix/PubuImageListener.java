/*
 * Image loading listener for PubuTuwenliulan that reacts only to success: a completed load calls
 * showProductView. The start, failure and cancel callbacks are empty, so a failed or cancelled
 * load neither calls showProductView nor shows any error from here.
 */
package com.evrilix.EvriLix;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PubuImageListener implements ImageLoadingListener {

    /**
     * 引用外部主类
     */
    final PubuTuwenliulan pubuActivity;

    /**
     * 构造
     *
     * @param pubuActivity 传入外部activity
     */
    PubuImageListener(PubuTuwenliulan pubuActivity) {
        this.pubuActivity = pubuActivity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        pubuActivity.showProductView();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
