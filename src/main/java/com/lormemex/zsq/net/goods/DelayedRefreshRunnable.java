/*
 * Starts the first load of GoodsListFragment: it shows the spinner, then calls reload directly,
 * because setRefreshing(true) does not fire the refresh listener.
 */
package com.lormemex.zsq.net.goods;

class DelayedRefreshRunnable implements Runnable {
    final GoodsListFragment owner;
    DelayedRefreshRunnable(GoodsListFragment goodsListFragment) {
        this.owner = goodsListFragment;
    }
    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.reload();
    }
}
