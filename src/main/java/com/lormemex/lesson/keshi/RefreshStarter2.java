/*
 * Turns the swipe spinner on, then calls loadMore on GoodsFeedPage2.
 */
package com.lormemex.lesson.keshi;

class RefreshStarter2 implements Runnable {
    final GoodsFeedPage2 owner;

    RefreshStarter2(GoodsFeedPage2 goodsFeedPage2) {
        owner = goodsFeedPage2;
    }

    @Override
    public void run() {
        owner.swipeLayout.setRefreshing(true);
        owner.loadMore();
    }
}
