/*
 * Click listener that selects tab 1 on its Leitab owner, then calls updateTabs() and
 * tabBar.refresh() in that order.
 */
package com.selveren.goods;

import android.view.View;

class TabNewClickListener implements View.OnClickListener {


    final Leitab owner;

    TabNewClickListener(Leitab leitab) {
        this.owner = leitab;
    }

    @Override
    public void onClick(View view) {

        owner.selectTab(1);
        owner.updateTabs();
        owner.tabBar.refresh();
    }
}
