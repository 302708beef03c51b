/*
 * Closes the Wodetixianjilu screen by calling finish each time the attached view is clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class RecordCloseClickListener implements View.OnClickListener {

    Wodetixianjilu activity;

    RecordCloseClickListener(Wodetixianjilu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
