/*
 * Closes the owning Shengcheng activity by calling finish on every click.
 */
package com.lormemex.productdetail;

import android.view.View;

class ExitClickListener2 implements View.OnClickListener {
    final Shengcheng owner;
    ExitClickListener2(Shengcheng o) { owner = o; }
    @Override
    public void onClick(View v) { owner.finish(); }
}
