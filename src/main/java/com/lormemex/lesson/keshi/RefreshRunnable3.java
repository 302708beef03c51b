/*
 * Shows the refresh spinner first, then calls refresh, so a refresh started in code looks swiped.
 */
package com.lormemex.lesson.keshi;

class RefreshRunnable3 implements Runnable {
    final FootprintView owner;

    RefreshRunnable3(FootprintView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeRefresh.setRefreshing(true);
        owner.refresh();
    }
}
