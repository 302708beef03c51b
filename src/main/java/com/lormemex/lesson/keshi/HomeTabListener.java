/*
 * Stores the selected tab index on the outer object and starts a refresh on that tab's page from
 * outer.tabPages for any index above 0. Reselecting a tab does nothing.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class HomeTabListener implements TabSelectListener {
	private final oku53d1u73b0 outer;

	HomeTabListener(oku53d1u73b0 outer) {
		this.outer = outer;
	}

	@Override
	public void onTabReselect(int index) {
	}

	@Override
	public void onTabSelect(int index) {
		outer.selectedIndex = index;

		if(index>0) {
			oku53d1u73b0u7c7bu522b fragment = outer.tabPages.get(index);
			fragment.startRefresh();
		}
	}
}
