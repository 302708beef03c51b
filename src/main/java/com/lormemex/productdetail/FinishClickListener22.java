/*
 * Click handler that closes the Dengluyaoqing2 screen by calling finish on it.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 该按钮是关闭
 */
class FinishClickListener22 implements View.OnClickListener {
    final Dengluyaoqing2 owner;

    FinishClickListener22(Dengluyaoqing2 activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
