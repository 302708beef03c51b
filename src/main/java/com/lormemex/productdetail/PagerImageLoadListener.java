package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.view.View;

import com.evrilix.EvriLix.MaterialProgressBarx;
import com.evrilix.EvriLix.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Full-size image of a Tuwenliulan page: when it has loaded, the progress and the thumbnail are
 * hidden and the image animates from the thumbnail's place; a failure only hides the progress.
 * (Same job as EvriLix's DetailImageListener for PubuTuwenliulan.)
 */
class PagerImageLoadListener extends SimpleImageLoadingListener {
    final Tuwenliulan.ImagePagerAdapter pagerAdapter;
    private final MaterialProgressBarx progressBar;
    private final PhotoView thumbnailView;
    private final PhotoView detailView;

    PagerImageLoadListener(Tuwenliulan.ImagePagerAdapter pagerAdapter, MaterialProgressBarx progressBar,
                           PhotoView thumbnailView, PhotoView detailView) {
        this.pagerAdapter = pagerAdapter;
        this.progressBar = progressBar;
        this.thumbnailView = thumbnailView;
        this.detailView = detailView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        thumbnailView.setVisibility(View.GONE);
        detailView.animateFrom(thumbnailView.getInfo());
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }
}
