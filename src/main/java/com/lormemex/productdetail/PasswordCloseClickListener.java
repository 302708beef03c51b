/*
 * Closes the Xiugaimima screen by calling finish each time the back view is clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 返回按钮点击事件
 */
class PasswordCloseClickListener implements View.OnClickListener {

    private Xiugaimima activity;

    PasswordCloseClickListener(Xiugaimima activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
