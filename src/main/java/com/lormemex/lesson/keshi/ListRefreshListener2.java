/*
 * Pull-to-refresh on GoodsListFragment2 simply reloads the fragment's data through loadData().
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class ListRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final GoodsListFragment2 owner;

    ListRefreshListener2(GoodsListFragment2 goodsListFragment2) {
        owner = goodsListFragment2;
    }

    @Override
    public void onRefresh() {
        owner.loadData();
    }
}
