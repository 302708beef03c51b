/*
 * Runnable that starts a refresh in code: it turns the swipe spinner on, then calls
 * GoodsListView.loadMore.
 */
package com.selveren.goods;

class RefreshTask implements Runnable {
    final GoodsListView owner;

    RefreshTask(GoodsListView view) {
        owner = view;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadMore();
    }
}
