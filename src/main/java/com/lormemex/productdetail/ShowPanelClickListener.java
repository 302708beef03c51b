/*
 * Switches Wodetixian to the binding panel: fillBindInfo runs before bindLayout is made visible
 * and mainLayout is set GONE.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 显示账号绑定面板按钮点击事件
 */
class ShowPanelClickListener implements View.OnClickListener {

    private Wodetixian activity;

    ShowPanelClickListener(Wodetixian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fillBindInfo();

        activity.bindLayout.setVisibility(View.VISIBLE);
        activity.mainLayout.setVisibility(View.GONE);
    }
}
