/*
 * Click handler that delegates directly to the activity's onBuyClick.
 */
package com.lormemex.productdetail;

import android.view.View;

class ReloadClickListener4 implements View.OnClickListener {
    final okxiangqing activity;

    ReloadClickListener4(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBuyClick();
    }
}
