/*
 * Runnable that turns on the goods list's refresh spinner from code and then starts its reload.
 */
package com.lormemex.lesson.keshi;

class StartRefreshRunnable implements Runnable {
    final GoodsListView host;

    StartRefreshRunnable(GoodsListView host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.refreshLayout.setRefreshing(true);
        host.reload();
    }
}
