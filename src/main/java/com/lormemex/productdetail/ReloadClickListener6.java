/*
 * Click handler that only forwards the tap to the owner's onBuyClick.
 */
package com.lormemex.productdetail;

import android.view.View;

class ReloadClickListener6 implements View.OnClickListener{final okxiangqingpdd owner;
    ReloadClickListener6(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
    public void onClick(View view) {
        owner.onBuyClick();
    }
}
