/*
 * Click handler that closes the Gouwuchacj screen it was built for by calling finish on it,
 * ignoring the clicked view.
 */
package com.lormemex.productdetail;

import android.view.View;

class CartFinishClickListener implements View.OnClickListener {
    final Gouwuchacj owner;
    CartFinishClickListener(Gouwuchacj owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.finish();
    }
}
