package com.lormemex.productdetail;

import android.view.View;

/**
 * Layout listener on Shengcheng's second copy-text background (wenan_erwei_bj). Its body is not
 * in the first commit and nothing in the screen shows what it did, so it takes no action.
 */
class ErweiLayoutChangeListener implements View.OnLayoutChangeListener {
    final Shengcheng owner;

    ErweiLayoutChangeListener(Shengcheng o) {
        owner = o;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
