/*
 * Pull-to-refresh listener that calls GoodsListView2.loadMore; SwipeRefreshLayout already shows
 * its spinner during a pull.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** 下拉刷新监听 */
class GoodsSearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GoodsListView2 owner;
    GoodsSearchRefreshListener(GoodsListView2 owner) { this.owner = owner; }
    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
