/*
 * Shows the home page's refresh spinner first and then calls reload, so a refresh started from
 * code looks like a user pull.
 */
package com.lormemex.lesson.keshi;

class RefreshRunnable implements Runnable {
    final oku4e3bu9875 owner;

    RefreshRunnable(oku4e3bu9875 homePage) {
        this.owner = homePage;
    }

    @Override
    public void run() {
        this.owner.swipeRefresh.setRefreshing(true);
        this.owner.reload();
    }
}
