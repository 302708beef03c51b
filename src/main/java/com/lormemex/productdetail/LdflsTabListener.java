/*
 * Records the selected tab index on Activityldfls, loads data for any tab except index 0, and
 * applies the activity's refresh-enabled flag to that tab's refresh layout.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class LdflsTabListener implements TabSelectListener {
	final Activityldfls activity;
	
	LdflsTabListener(Activityldfls activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabReselect(int position) {
	}
	
	@Override
	public void onTabSelect(int position) {
		activity.category = position;
		if (position > 0) {
			activity.items.get(position).loadData();
		}
		activity.items.get(position).refreshLayout.setEnabled(activity.refreshEnabled);
	}
}
