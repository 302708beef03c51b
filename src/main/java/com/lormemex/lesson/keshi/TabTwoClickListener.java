/*
 * Click handler that selects tab 2 on the owner, updates the tab views and then refreshes the tab
 * bar.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class TabTwoClickListener implements View.OnClickListener {
	final Leitab owner;

	TabTwoClickListener(Leitab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.selectTab(2);
		owner.updateTabs();
		owner.tabBar.refresh();
	}
}
