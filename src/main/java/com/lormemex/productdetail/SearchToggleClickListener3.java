/*
 * Closes the suggestion area: hides the keyboard, makes suggestLayout INVISIBLE (4, keeping its
 * space) and returns editText to single-line mode.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 隐藏搜索框按钮点击事件
 */
class SearchToggleClickListener3 implements View.OnClickListener {

    private XbSousuo activity;

    SearchToggleClickListener3(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.hideKeyboard();

        activity.suggestLayout.setVisibility(4);
        activity.editText.setSingleLine(true);
    }
}
