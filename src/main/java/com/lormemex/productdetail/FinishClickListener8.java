/*
 * Click handler that finishes the owning Xiugaimuban activity, closing it without setting a
 * result.
 */
package com.lormemex.productdetail;

import android.view.View;

class FinishClickListener8 implements View.OnClickListener {
    final Xiugaimuban owner;

    FinishClickListener8(Xiugaimuban owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.finish();
    }
}
