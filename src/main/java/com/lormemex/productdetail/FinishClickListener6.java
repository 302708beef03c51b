/*
 * Closes the owning Pintuan activity by calling finish on every click.
 */
package com.lormemex.productdetail;

import android.view.View;

class FinishClickListener6 implements View.OnClickListener {
    final Pintuan owner;
    FinishClickListener6(Pintuan o) { owner = o; }
    @Override
    public void onClick(View v) { owner.finish(); }
}
