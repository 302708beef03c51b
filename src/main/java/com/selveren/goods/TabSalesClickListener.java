/*
 * Click listener that selects tab 3 on its Leitab owner, then calls updateTabs() and
 * tabBar.refresh() in that order.
 */
package com.selveren.goods;

import android.view.View;

class TabSalesClickListener implements View.OnClickListener {


    final Leitab owner;

    TabSalesClickListener(Leitab leitab) {
        this.owner = leitab;
    }

    @Override
    public void onClick(View view) {

        owner.selectTab(3);
        owner.updateTabs();
        owner.tabBar.refresh();
    }
}
