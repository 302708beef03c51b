/*
 * Click handler that passes the Dengluyaoqing submit tap to goToLogin and keeps no state of its
 * own.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 提交验证
 */
class SubmitClickListener implements View.OnClickListener {
    final Dengluyaoqing owner;

    SubmitClickListener(Dengluyaoqing activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // 进行提交
        owner.goToLogin();
    }
}
