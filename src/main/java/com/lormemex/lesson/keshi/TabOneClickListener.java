/*
 * Click handler that selects tab 1 on the owner, updates the tab views and then refreshes the tab
 * bar.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
	final Leitab owner;

	TabOneClickListener(Leitab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.selectTab(1);
		owner.updateTabs();
		owner.tabBar.refresh();
	}
}
