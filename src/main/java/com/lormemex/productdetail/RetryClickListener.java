/*
 * Click handler that forwards to the activity's onCouponClick, the same method
 * RefreshClickListener3 calls.
 */
package com.lormemex.productdetail;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final okxiangqing activity;

    RetryClickListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCouponClick();
    }
}
