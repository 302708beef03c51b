/*
 * Click listener that closes the owning Nianzhanpeizhi activity by calling finish on it.
 */
package com.lormemex.productdetail;

import android.view.View;

class FinishClickListener5 implements View.OnClickListener {
    final Nianzhanpeizhi owner;

    FinishClickListener5(Nianzhanpeizhi nianzhanpeizhi) {
        owner = nianzhanpeizhi;
    }
    @Override
    public void onClick(final View view) {
        owner.finish();
    }
}
