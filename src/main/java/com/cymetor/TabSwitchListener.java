/*
 * Tab listener for okXiazai that calls refreshStorageInfo whenever a new tab is selected;
 * reselecting the current tab does nothing.
 */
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
	public void onTabReselect(int position) {

	}

	@Override
	public void onTabSelect(int position) {
		activity.refreshStorageInfo();
	}
}
