/*
 * Click handler that only forwards the tap to the owner's onBuyNowClick, as ToggleClickListener3
 * also does.
 */
package com.lormemex.productdetail;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener{final okxiangqingpdd owner;
    RetryClickListener2(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
    public void onClick(View view) {
        owner.onBuyNowClick();
    }
}
