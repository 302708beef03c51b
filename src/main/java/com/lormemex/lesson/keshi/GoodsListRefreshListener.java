/*
 * Pull-to-refresh listener that calls ProductListView2.reload; SwipeRefreshLayout already shows
 * its spinner during a user pull.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** 下拉刷新监听 */
class GoodsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProductListView2 owner;
    GoodsListRefreshListener(ProductListView2 owner) { this.owner = owner; }
    @Override
    public void onRefresh() {
        owner.reload();
    }
}
