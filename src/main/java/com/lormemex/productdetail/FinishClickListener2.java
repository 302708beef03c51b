/*
 * Click handler that closes the Dengluyaoqing screen by calling finish on it.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 关闭事件
 */
class FinishClickListener2 implements View.OnClickListener {
    final Dengluyaoqing owner;

    FinishClickListener2(Dengluyaoqing activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
