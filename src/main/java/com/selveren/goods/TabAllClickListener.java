/*
 * Click listener that selects tab 0 on its Leitab owner, then calls updateTabs() and
 * tabBar.refresh() in that order.
 */
package com.selveren.goods;

import android.view.View;

class TabAllClickListener implements View.OnClickListener {


    final Leitab owner;

    TabAllClickListener(Leitab leitab) {
        this.owner = leitab;
    }

    @Override
    public void onClick(View view) {

        owner.selectTab(0);
        owner.updateTabs();
        owner.tabBar.refresh();
    }
}
