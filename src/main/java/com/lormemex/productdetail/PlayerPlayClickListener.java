/*
 * On click, moves the activity's bannerView back to page index 0.
 */
package com.lormemex.productdetail;

import android.view.View;

class PlayerPlayClickListener implements View.OnClickListener {
    final okxiangqingjd activity;

    PlayerPlayClickListener(okxiangqingjd ref) {
        activity = ref;
    }

    @Override
    public void onClick(View v) {
        this.activity.bannerView.setCurrentItem(0);
    }
}
