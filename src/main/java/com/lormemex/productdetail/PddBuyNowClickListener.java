/*
 * Click listener that passes every tap to okxiangqingpdd.onBuyNowClick and keeps nothing but the
 * owning activity.
 */
package com.lormemex.productdetail;

import android.view.View;

class PddBuyNowClickListener implements View.OnClickListener {
    final okxiangqingpdd owner;

    PddBuyNowClickListener(okxiangqingpdd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.onBuyNowClick();
    }
}
