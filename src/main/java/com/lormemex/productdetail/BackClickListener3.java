/*
 * Click listener that finishes the owning Pinpai activity, closing the screen when the bound view
 * is tapped.
 */
package com.lormemex.productdetail;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final Pinpai owner;

    BackClickListener3(Pinpai pinpai) {
        owner = pinpai;
    }

    @Override public void onClick(View v) {
        owner.finish();
    }

}
