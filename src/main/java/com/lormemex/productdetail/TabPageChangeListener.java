/*
 * On tab selection, records the index as the Activityssfqb owner's currentTab and loads that tab's
 * data unless it is the first tab. It then sets the tab's refresh layout enabled state from
 * owner.tabEnabled.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class TabPageChangeListener implements TabSelectListener {
    final Activityssfqb owner;

    TabPageChangeListener(Activityssfqb target) {
        owner = target;
    }

    /**
     * Nothing happens on reselection; all tab switching work is done in onTabSelect.
     */
    @Override
    public void onTabReselect(int tabIndex) {
    }

    @Override
    public void onTabSelect(int tabIndex) {
        owner.currentTab = tabIndex;
        // Index 0 gets no loadData call here; tabs 1 and up reload on every selection.
        if (tabIndex > 0) {
            owner.tabs.get(tabIndex).loadData();
        }
        owner.tabs.get(tabIndex).refreshLayout.setEnabled(owner.tabEnabled);
    }
}
