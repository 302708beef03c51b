/*
 * Turns the host's refresh spinner on and then calls loadData, matching what a pull gesture shows.
 */
package com.lormemex.lesson.keshi;

class RefreshRunnable4 implements Runnable {
    final oku62fcu56e2 host;

    RefreshRunnable4(oku62fcu56e2 host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.refreshLayout.setRefreshing(true);
        this.host.loadData();
    }
}
