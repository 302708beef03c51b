package com.lormemex.productdetail;

import android.view.View;

class NextClickListener3 implements View.OnClickListener {
    final okxiangqingjd activity;

    NextClickListener3(okxiangqingjd ref) {
        activity = ref;
    }

    @Override
    public void onClick(View v) {
        // Moves the banner to its second page, index 1.
        this.activity.bannerView.setCurrentItem(1);
    }
}
