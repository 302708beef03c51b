/*
 * Click listener that forwards every tap to the owning okxiangqingjd activity's onBuyClick and
 * keeps no state of its own.
 */
package com.lormemex.productdetail;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final okxiangqingjd owner;

    BuyClickListener(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.onBuyClick();
    }
}
