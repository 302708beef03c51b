/*
 * Runnable that turns the refresh spinner on before reload, because setRefreshing does not call
 * the refresh listener.
 */
package com.lormemex.lesson.keshi;

/** 发起刷新的 Runnable */
class GoodsFilterRefreshTask implements Runnable {
    final CategoryPageView2 owner;
    GoodsFilterRefreshTask(CategoryPageView2 owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.reload();
    }
}
