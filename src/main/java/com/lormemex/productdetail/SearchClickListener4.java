/*
 * Runs XbSousuo.search on each click of the search button, with no checks of its own.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 搜索按钮点击事件
 */
class SearchClickListener4 implements View.OnClickListener {

    final XbSousuo activity;

    SearchClickListener4(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.search();
    }
}
