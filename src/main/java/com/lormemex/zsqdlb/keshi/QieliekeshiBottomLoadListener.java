package com.lormemex.zsqdlb.keshi;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Marks the bottom image of a Qieliekeshi as loaded, so setActive does not load it again.
 */
class QieliekeshiBottomLoadListener extends SimpleImageLoadingListener {
    final Qieliekeshi owner;

    QieliekeshiBottomLoadListener(Qieliekeshi owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.bottomLoading = true;
    }
}
