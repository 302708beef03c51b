/*
 * Click listener that forwards any click on its view to the owner's onSouquanClick.
 */
package com.lormemex.productdetail;

import android.view.View;

class OpenClickListener implements View.OnClickListener {
    final Liulanqi owner;

    OpenClickListener(Liulanqi activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        this.owner.onSouquanClick();
    }
}
