/*
 * Calls the activity's onPurchase on every click and does nothing else.
 */
package com.lormemex.productdetail;

import android.view.View;

class ReloadClickListener5 implements View.OnClickListener {

    final okxiangqingjd activity;

    ReloadClickListener5(okxiangqingjd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onPurchase();
    }

}
