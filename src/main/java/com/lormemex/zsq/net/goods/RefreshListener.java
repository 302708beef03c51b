/*
 * Requests GoodsListFragment's first page again when the user pulls to refresh. PageLoadCallback
 * stops the spinner when the page arrives.
 */
package com.lormemex.zsq.net.goods;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GoodsListFragment owner;
    RefreshListener(GoodsListFragment goodsListFragment) {
        this.owner = goodsListFragment;
    }
    @Override
    public void onRefresh() {
        owner.reload();
    }
}
