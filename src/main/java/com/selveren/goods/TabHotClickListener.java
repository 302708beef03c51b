/*
 * Click listener that selects tab 2 on its Leitab owner, then calls updateTabs() and
 * tabBar.refresh() in that order.
 */
package com.selveren.goods;

import android.view.View;

class TabHotClickListener implements View.OnClickListener {


    final Leitab owner;

    TabHotClickListener(Leitab leitab) {
        this.owner = leitab;
    }

    @Override
    public void onClick(View view) {

        owner.selectTab(2);
        owner.updateTabs();
        owner.tabBar.refresh();
    }
}
