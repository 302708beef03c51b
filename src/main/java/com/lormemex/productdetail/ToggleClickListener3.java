/*
 * Click handler that only forwards the tap to the owner's onBuyNowClick.
 */
package com.lormemex.productdetail;

import android.view.View;

class ToggleClickListener3 implements View.OnClickListener{final okxiangqingpdd owner;
    ToggleClickListener3(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
    public void onClick(View view) {
        owner.onBuyNowClick();
    }
}
