/*
 * When an entry is chosen in a FlowChoiceDialog, switches the wrapped activity's tab layout to
 * that position and loads the data of the matching tab; position indexes both.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class MainTabSelectListener implements FlowChoiceDialog.ItemSelectListener {
    final SsfqbTabClickListener owner;

    MainTabSelectListener(SsfqbTabClickListener wrapper) {
        owner = wrapper;
    }
    @Override
    public void onItemSelected(int position) {
        owner.activity.tabLayout.setCurrentTab(position);
        owner.activity.tabs.get(position).loadData();
    }
}
