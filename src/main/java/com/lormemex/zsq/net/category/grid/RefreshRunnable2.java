package com.lormemex.zsq.net.category.grid;

/**
 * Turns on the host's refresh spinner itself, then reloads; loadData posts it for the first
 * automatic refresh.
 */
class RefreshRunnable2 implements Runnable {
    RefreshRunnable2(oku6f0fu6d1eu798fu5229u793eu53efu89c6 host) {
        this.host = host;
    }
    @Override
    public void run() {
        host.refreshLayout.setRefreshing(true);
        host.reload();
    }
    final oku6f0fu6d1eu798fu5229u793eu53efu89c6 host;
}
