/*
 * When an item is picked in the FlowChoiceDialog, switches the Activityldfls tab layout to that
 * index and loads that tab's data.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class LdflsTabSelectCallback implements FlowChoiceDialog.ItemSelectListener {
	final LdflsTabClickListener parent;
	
	LdflsTabSelectCallback(LdflsTabClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onItemSelected(int which) {
		parent.activity.tabLayout.setCurrentTab(which);
		parent.activity.items.get(which).loadData();
	}
}
