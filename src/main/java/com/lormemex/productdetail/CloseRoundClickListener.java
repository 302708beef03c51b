/*
 * Closes the Activityddq screen by calling finish each time the attached view is clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class CloseRoundClickListener implements View.OnClickListener {

    Activityddq activity;
    CloseRoundClickListener(Activityddq activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
