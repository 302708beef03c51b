/*
 * Handles a choice from the tab popup: it switches the header tab layout to that position and
 * loads data for the category view at the same index.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog.ItemSelectListener;

class TabPopupSelectListener implements ItemSelectListener {
    final TabPopupClickListener owner;

    TabPopupSelectListener(TabPopupClickListener tabPopupClickListener) {
        this.owner = tabPopupClickListener;
    }

    @Override
    public void onItemSelected(int position) {
        this.owner.owner.adapter.headerHolder.tabLayout.setCurrentTab(position);
        this.owner.owner.categoryViews.get(position).loadData();
    }
}
