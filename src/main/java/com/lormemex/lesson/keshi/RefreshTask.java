/*
 * Puts the home page into its loading state: the refresh spinner turns on, the loading and empty
 * views are shown, and the Animator returned by the header view's load() is started.
 */
package com.lormemex.lesson.keshi;

class RefreshTask implements Runnable {
    final HomePage owner;

    RefreshTask(HomePage owner) {
        this.owner = owner;
    }

    public void run() {
        owner.swipeRefresh.setRefreshing(true);
        owner.loadingView.show();
        owner.emptyView.show();
        owner.adapter.headerView.load().start();
    }
}
