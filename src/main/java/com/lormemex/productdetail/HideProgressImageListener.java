/*
 * Image-loading listener that hides a row's progress bar once Universal Image Loader finishes,
 * whether the image loaded or failed. Other events keep the SimpleImageLoadingListener defaults,
 * so the bar stays visible until one of these two fires.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evrilix.EvriLix.MaterialProgressBarx;

class HideProgressImageListener extends SimpleImageLoadingListener {
    final Maixc.ViewHolder holder;
    private final MaterialProgressBarx progressBar;

    HideProgressImageListener(Maixc.ViewHolder viewHolder,MaterialProgressBarx progressBar) {
        this.holder = viewHolder;
        this.progressBar = progressBar;
    }

    @Override public void onLoadingComplete(String uri, View view, Bitmap woMoren) { progressBar.setVisibility(View.GONE); }
    @Override public void onLoadingFailed(String uri, View view, FailReason reason) { progressBar.setVisibility(View.GONE); }}
