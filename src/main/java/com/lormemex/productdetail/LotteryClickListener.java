package com.lormemex.productdetail;

import android.view.View;

class LotteryClickListener implements View.OnClickListener {
    final Liulanqi owner;

    LotteryClickListener(Liulanqi activity) {
        this.owner = activity;
    }

    /**
     * The second button of the coupon bar opens the item found on the current page.
     */
    @Override
    public void onClick(View view) {
        this.owner.openCurrentItem();
    }
}
