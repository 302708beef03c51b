/*
 * Click handler that selects tab 3 on the owner, updates the tab views and then refreshes the tab
 * bar.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class TabThreeClickListener implements View.OnClickListener {
	final Leitab owner;

	TabThreeClickListener(Leitab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.selectTab(3);
		owner.updateTabs();
		owner.tabBar.refresh();
	}
}
