/*
 * Records the selected tab index on the parent, builds and first-loads the page for any tab past
 * index 0, and applies the parent's refreshEnabled flag to that page's pull-to-refresh.
 */
package com.selveren.goods;

import com.lormemex.zsq.tab.listener.TabSelectListener;

/**
 * Tab选择监听器
 */
class TabSelectionListener implements TabSelectListener {
    /**
     * 所属父对象
     */
    final Pinduoduoyh parent;

    TabSelectionListener(Pinduoduoyh pinduoduoyh) {
        this.parent = pinduoduoyh;
    }

    @Override
    public void onTabReselect(int paramInt) {
    }

    @Override
    public void onTabSelect(int paramInt) {
        this.parent.currentIndex = paramInt;
        if (paramInt > 0)
            this.parent.pages.get(paramInt).ensureLoaded();
        this.parent.pages.get(paramInt).refreshLayout.setEnabled(this.parent.refreshEnabled);
    }
}
