/*
 * Second click listener with the same action as OpenClickListener: any click calls the owner's
 * onSouquanClick.
 */
package com.lormemex.productdetail;

import android.view.View;

class OpenClickListenerAlt implements View.OnClickListener {
    final Liulanqi owner;

    OpenClickListenerAlt(Liulanqi activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        this.owner.onSouquanClick();
    }
}
