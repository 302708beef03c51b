package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows the target view after a successful load only while a drag is under way; other events do
 * nothing.
 */
class PosterVisibilityListener implements com.d.a.b.f.a_2 {
    final Shengcheng owner;
    PosterVisibilityListener(Shengcheng o) { owner = o; }
    @Override
    public void a(String imageUri, View view) {}
    @Override
    public void a(String imageUri, View view, com.d.a.b.a.b_2 reason) {}
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        if (owner.dragging) view.setVisibility(View.VISIBLE);
    }
    @Override
    public void b(String imageUri, View view) {}
}
