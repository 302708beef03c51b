/*
 * Runnable that shows the refresh spinner itself before reload, since setRefreshing does not fire
 * the refresh listener.
 */
package com.lormemex.lesson.keshi;

/** 发起刷新的 Runnable */
class GoodsListRefreshTask implements Runnable {
    final ProductListView2 owner;
    GoodsListRefreshTask(ProductListView2 owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.reload();
    }
}
