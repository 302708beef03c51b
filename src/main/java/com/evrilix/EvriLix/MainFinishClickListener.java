/*
 * Finishes MainActivity whenever the attached view is clicked, with no check or confirmation.
 */
package com.evrilix.EvriLix;

import android.view.View;

class MainFinishClickListener implements View.OnClickListener {

    /**
     * 外部主类引用方法
     */
    final MainActivity mainActivity;

    /**
     * 构造
     */
    MainFinishClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * 点击时
     */
    @Override
    public void onClick(View v) {
        mainActivity.finish();
    }
}
