package com.lormemex.productdetail;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class CartTabSelectListener implements TabSelectListener {
    final Gouwuchacj owner;
    CartTabSelectListener(Gouwuchacj owner) {
        this.owner=owner;
    }

    @Override
    public void onTabReselect(int p1) {

    }

    /**
     * Loading happens in onTabSelect, not onTabReselect. Any index other than 1 or 2 is only
     * stored.
     */
    @Override
    public void onTabSelect(int tabIndex) {
        owner.selectedTab = tabIndex;
        switch (tabIndex) {
            case 1:
                owner.firstPage.loadOnce();
                break;
            case 2:
                owner.secondPage.loadOnce();
                break;
        }
    }
}
