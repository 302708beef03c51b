/*
 * On a tap of the search box, reloads the history tags with refreshHistory and then raises the
 * keyboard with showKeyboard.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 搜索框点击事件
 */
class SearchAndHideClickListener implements View.OnClickListener {

    final XbSousuo activity;

    SearchAndHideClickListener(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshHistory();
        activity.showKeyboard();
    }
}
