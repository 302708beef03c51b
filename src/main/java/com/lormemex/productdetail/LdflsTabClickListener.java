/*
 * On click, dismisses any open FlowChoiceDialog and opens a new one listing the category names and
 * ids. The current tab is marked, and the dialog is placed at the wodezhuye view's vertical window
 * position.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class LdflsTabClickListener implements View.OnClickListener {
	final Activityldfls activity;
	
	LdflsTabClickListener(Activityldfls activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int[] location = new int[2];
		if (activity.choiceDialog != null) {
			activity.choiceDialog.dismissDialog();
		}
		activity.wodezhuye.getLocationInWindow(location);
		activity.choiceDialog = new FlowChoiceDialog(activity, activity.categoryNames, activity.categoryIds, activity.tabLayout.getCurrentTab(), location[1], new LdflsTabSelectCallback(this));
	}
}
