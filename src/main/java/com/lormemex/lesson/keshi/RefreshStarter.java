/*
 * Shows the refresh spinner first, then starts loading on GoodsFeedPage.
 */
package com.lormemex.lesson.keshi;

class RefreshStarter implements Runnable {
    final GoodsFeedPage owner;

    RefreshStarter(GoodsFeedPage goodsFeedPage) {
        owner = goodsFeedPage;
    }

    @Override
    public void run() {
        owner.swipeLayout.setRefreshing(true);
        owner.loadMore();
    }
}
