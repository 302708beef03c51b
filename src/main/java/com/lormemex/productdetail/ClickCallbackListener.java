/*
 * Click listener that shows the owner's chatDialog. While chatDialog is still null, a tap does
 * nothing instead of throwing.
 */
package com.lormemex.productdetail;

import android.view.View;

class ClickCallbackListener implements View.OnClickListener {
    final okxiangqingjd owner;

    ClickCallbackListener(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (owner.chatDialog != null) {
            owner.chatDialog.show();
        }
    }
}
