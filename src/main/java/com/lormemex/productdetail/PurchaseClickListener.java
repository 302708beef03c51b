/*
 * Click listener that forwards each tap to okxiangqingjd.onPurchase, so the purchase logic stays
 * in the activity.
 */
package com.lormemex.productdetail;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final okxiangqingjd owner;

    PurchaseClickListener(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.onPurchase();
    }
}
