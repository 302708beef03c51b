/*
 * Handles a pick in the category dialog: it moves the tab strip to that index, then calls loadData
 * on the page at the same index.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class TabSelectCallback implements FlowChoiceDialog.ItemSelectListener {
    final TabMenuClickListener owner;
    TabSelectCallback(TabMenuClickListener listener) {
        this.owner = listener;
    }
    @Override
    public void onItemSelected(int position) {
        owner.owner.tabLayout.setCurrentTab(position);
        owner.owner.categoryViews.get(position).loadData();
    }
}
