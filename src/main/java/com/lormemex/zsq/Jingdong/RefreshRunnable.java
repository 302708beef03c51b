/*
 * Turns the refresh spinner on from code, which the gesture would otherwise do, then calls
 * owner.loadMore.
 */
package com.lormemex.zsq.Jingdong;

/** 显示刷新状态并刷新 */
class RefreshRunnable implements Runnable {

    final oku4eacu4e1cu7c7bu522b owner;

    RefreshRunnable(oku4eacu4e1cu7c7bu522b owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadMore();
    }
}
