/*
 * Click handler that selects tab 0 on the owner, updates the tab views and then refreshes the tab
 * bar.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class TabAllClickListener implements View.OnClickListener {
	final Leitab owner;

	TabAllClickListener(Leitab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.selectTab(0);
		owner.updateTabs();
		owner.tabBar.refresh();
	}
}
