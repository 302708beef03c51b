/*
 * Click listener whose onClick does nothing, so a click on the view has no effect.
 */
package com.lormemex.productdetail;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final Shengcheng owner;
    EmptyClickListener(Shengcheng o) { owner = o; }
    @Override
    public void onClick(View v) {}
}
