/*
 * Click handler that passes the Dengluyaoqing2 submit tap to initPermissionScanner and keeps no
 * state of its own.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 提交步骤
 */
class SubmitClickListener2 implements View.OnClickListener {
    final Dengluyaoqing2 owner;

    SubmitClickListener2(Dengluyaoqing2 activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // 进行提交
        owner.initPermissionScanner();
    }
}
