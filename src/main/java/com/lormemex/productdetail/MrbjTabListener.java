/*
 * Records the selected round index on Activitymrbj, loads that tab's data on every selection, and
 * applies the activity's refresh-enabled flag to its refresh layout.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class MrbjTabListener implements TabSelectListener {
	final Activitymrbj activity;
	
	MrbjTabListener(Activitymrbj activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabReselect(int which) {
	}
	
	@Override
	public void onTabSelect(int which) {
		activity.currentTab = which;
		activity.tabItems.get(which).loadData();
		activity.tabItems.get(which).refreshLayout.setEnabled(activity.refreshEnabled);
	}
}
