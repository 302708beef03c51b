/*
 * Closes the Activityjkjby2 it was built with whenever the bound view is clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 点击后关闭页面的监听器
 */
class CloseClickListener9 implements View.OnClickListener {

    final Activityjkjby2 activity;

    CloseClickListener9(Activityjkjby2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 关闭当前Activity
        this.activity.finish();
    }

}
