package com.lormemex.productdetail;

import android.view.View;

/**
 * 点击后关闭当前页面的监听器
 */
class FinishClickListener9 implements View.OnClickListener {

    final okxiangqing activity;

    FinishClickListener9(okxiangqing activity) {
        this.activity = activity;
    }

    /**
     * Finishes only the hosting okxiangqing; other activities in the task stay.
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
