/*
 * Swipe-to-refresh handler that passes each pull gesture to GoodsListView.loadMore.
 */
package com.selveren.goods;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GoodsListView owner;

    RefreshListener(GoodsListView view) {
        owner = view;
    }

    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
