package com.lormemex.productdetail;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh on Taojinbigou reloads the selected time page; GoodsListLoadCallback calls
 * stopRefreshing when the load ends.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Taojinbigou owner;

    RefreshListener(Taojinbigou owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.reloadData();
    }
}
