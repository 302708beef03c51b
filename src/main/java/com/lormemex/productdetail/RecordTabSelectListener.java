/*
 * On each tab selection refreshes the page at the same position in Wodetixianjilu.pages, so tab
 * order and list order must match; reselecting a tab does nothing.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.tab.listener.TabSelectListener;

/**
 * Tab选择改变事件
 */
class RecordTabSelectListener implements TabSelectListener {

    Wodetixianjilu activity;

    RecordTabSelectListener(Wodetixianjilu activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        activity.pages.get(position).refresh();
    }

    @Override
    public void onTabReselect(int position) {

    }
}
