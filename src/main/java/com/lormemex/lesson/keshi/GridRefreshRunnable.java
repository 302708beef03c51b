/*
 * Switches the host's refresh spinner on and then calls loadData, so a reload started from code
 * looks like a pull.
 */
package com.lormemex.lesson.keshi;

class GridRefreshRunnable implements Runnable {
    final oku63d0u73b0u660eu7ec6 host;

    GridRefreshRunnable(oku63d0u73b0u660eu7ec6 host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.refreshLayout.setRefreshing(true);
        this.host.loadData();
    }
}
