/*
 * Click handler that finishes the Dengluzuihou2 screen given to its constructor, whichever view
 * was clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class RegisterFinishClickListener implements View.OnClickListener {
    final Dengluzuihou2 owner;
    RegisterFinishClickListener(Dengluzuihou2 owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.finish();

    }
}
