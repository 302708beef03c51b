/*
 * Click listener that finishes the owning okxiangqingjd activity on any tap, with no other
 * cleanup.
 */
package com.lormemex.productdetail;

import android.view.View;

class FinishClickListener10 implements View.OnClickListener {
    final okxiangqingjd owner;

    FinishClickListener10(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
