/*
 * Dismisses the mask over the search screen: plays showAnimation on maskView, sets it GONE, calls
 * resetCurrentPage and returns editText to single-line mode.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 隐藏搜索框按钮点击事件
 */
class HideSearchClickListener implements View.OnClickListener {

    final XbSousuo activity;

    HideSearchClickListener(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.maskView.startAnimation(activity.showAnimation);
        activity.maskView.setVisibility(View.GONE);
        activity.resetCurrentPage();
        activity.editText.setSingleLine(true);
    }
}
