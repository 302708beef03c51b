/*
 * Keeps Activityjrzsz in step with tab selection by recording the current tab and preparing that
 * tab's page.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class TabSelectListener5 implements TabSelectListener{

    final Activityjrzsz activity;

    TabSelectListener5(Activityjrzsz activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabSelect(int position) {
        activity.currentTab = position;
        // Only tabs after the first load data on selection. Tab 0 is not loaded here.
        if(position>0){
            activity.items.get(position).loadData();
        }
        // Every selected page, including tab 0, gets its pull-to-refresh enabled or disabled from
        // tabsEnabled.
        activity.items.get(position).refreshLayout.setEnabled(activity.tabsEnabled);
    }
}
