/*
 * Applies a choice from the tab popup dialog by switching the activity's tab layout to the chosen
 * position.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class TabPopupItemListener implements FlowChoiceDialog.ItemSelectListener {

    final TabPopupClickListener tabPopupClickListener;

    TabPopupItemListener(TabPopupClickListener tabPopupClickListener) {
        this.tabPopupClickListener = tabPopupClickListener;
    }

    @Override
    public void onItemSelected(int position) {
        tabPopupClickListener.activity.tabLayout.setCurrentTab(position);
        // Loads data for the chosen page at every position, including 0, which TabSelectListener5
        // skips.
        tabPopupClickListener.activity.items.get(position).loadData();
    }
}
