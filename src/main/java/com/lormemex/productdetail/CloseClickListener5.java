/*
 * Click listener that forwards every click to the owning Activitycjbkxq's onBuyClick.
 */
package com.lormemex.productdetail;

import android.view.View;

class CloseClickListener5 implements View.OnClickListener {
    final Activitycjbkxq owner;
    CloseClickListener5(Activitycjbkxq o) { owner = o; }
    @Override
    public void onClick(View v) { owner.onBuyClick(); }
}
