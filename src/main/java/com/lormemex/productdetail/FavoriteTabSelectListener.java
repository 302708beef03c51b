package com.lormemex.productdetail;

import com.lormemex.zsq.tab.listener.TabSelectListener;

/**
 * Records the tab that Wodeshouchang's strip has made current.
 */
class FavoriteTabSelectListener implements TabSelectListener {
    final Wodeshouchang owner;

    FavoriteTabSelectListener(Wodeshouchang owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int index) {
    }

    @Override
    public void onTabUnselected(int index) {
        owner.currentTab = index;
    }
}
