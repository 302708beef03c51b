package com.lormemex.productdetail;

import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {
    final Liulanqi owner;

    ShareButtonClickListener(Liulanqi activity) {
        this.owner = activity;
    }

    /**
     * The share button of the coupon bar shares the item found on the current page.
     */
    @Override
    public void onClick(View view) {
        this.owner.shareCurrentItem();
    }
}
