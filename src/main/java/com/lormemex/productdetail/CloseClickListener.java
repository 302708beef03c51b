/*
 * Click handler for any view that closes its owning Caotao activity by calling finish on it.
 */
package com.lormemex.productdetail;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final Caotao owner;

    CloseClickListener(Caotao target) {
        owner = target;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
