/*
 * Click handler that forwards to the activity's onCouponClick, the same method RetryClickListener
 * calls.
 */
package com.lormemex.productdetail;

import android.view.View;

class RefreshClickListener3 implements View.OnClickListener {
    final okxiangqing activity;

    RefreshClickListener3(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCouponClick();
    }
}
