/*
 * Click handler that finishes the Fenleimingxi screen passed to its constructor, whatever view was
 * clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class CategoryFinishClickListener implements View.OnClickListener {
    final Fenleimingxi owner;
    CategoryFinishClickListener(Fenleimingxi owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.finish();
    }
}
