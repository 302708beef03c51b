/*
 * Applies a filter-dialog choice by selecting that index on the owner's tabLayout and calling
 * ensureLoaded on pages at the same index, so both lists must share positions.
 */
package com.selveren.goods;

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;

class FilterTabListener implements FlowChoiceDialog.ItemSelectListener {

    final ShowFilterClickListener owner;

    FilterTabListener(ShowFilterClickListener showFilterClickListener) {
        this.owner = showFilterClickListener;
    }

    @Override
    public void onItemSelected(int index) {
        owner.owner.tabLayout.setCurrentTab(index);
        owner.owner.pages.get(index).ensureLoaded();
    }
}
