/*
 * Click listener that calls the owner's onPddClick whenever the view it is set on is clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final Liulanqi owner;

    HomeClickListener(Liulanqi activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        this.owner.onPddClick();
    }
}
