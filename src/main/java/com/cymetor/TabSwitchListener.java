package com.cymetor;

import com.lormemex.zsq.tab.listener.TabSelectListener;

/**
 * 标题栏切换监听
 */
class TabSwitchListener implements TabSelectListener {
	final okXiazai activity;

	TabSwitchListener(okXiazai activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int position) {

	}

	@Override
	public void onTabUnselected(int position) {
		// Storage info is refreshed when a tab loses selection; selecting a tab does nothing.
		activity.refreshStorageInfo();
	}
}
