/*
 * Click handler that asks TradeLauncher to open the carts view, passing the Gouwuchacj screen it
 * holds as the launching context; the clicked view is not used.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

class CartShareClickListener implements View.OnClickListener {
    final Gouwuchacj owner;
    CartShareClickListener(Gouwuchacj owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        TradeLauncher.openMyCarts(owner);
    }
}
