/*
 * Runnable that turns the spinner on before loadMore, because setRefreshing does not call the
 * refresh listener.
 */
package com.lormemex.lesson.keshi;

/** 发起刷新的 Runnable */
class GoodsSearchRefreshTask implements Runnable {
    final GoodsListView2 owner;
    GoodsSearchRefreshTask(GoodsListView2 owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadMore();
    }
}
