/*
 * Closes the Wodetixian screen by calling finish each time the attached view is clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class FinishClickListener7 implements View.OnClickListener {

    Wodetixian activity;

    FinishClickListener7(Wodetixian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
