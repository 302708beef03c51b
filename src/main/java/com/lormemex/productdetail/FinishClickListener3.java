/*
 * Click handler that closes the Dengluzuihou screen by calling finish on it.
 */
package com.lormemex.productdetail;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final Dengluzuihou owner;

    FinishClickListener3(Dengluzuihou activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
