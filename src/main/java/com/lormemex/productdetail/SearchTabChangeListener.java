/*
 * Stores the selected tab in XbSousuo.selectedIndex and refreshes the page at that index in pages;
 * reselecting a tab does nothing.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.tab.listener.TabSelectListener;

/**
 * 搜索Tab选择改变事件
 */
class SearchTabChangeListener implements TabSelectListener {

    final XbSousuo activity;

    SearchTabChangeListener(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position) {
        activity.selectedIndex = position;

        activity.pages.get(activity.selectedIndex).refresh();
    }
}
