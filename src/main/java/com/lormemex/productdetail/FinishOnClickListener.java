/*
 * Click handler that finishes its owning Banben activity, whichever view it is attached to.
 */
package com.lormemex.productdetail;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final Banben owner;

    FinishOnClickListener(Banben target) {
        owner = target;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
