/*
 * Turns on the refresh spinner and then starts a load, as one task that can be posted to run
 * later.
 */
package com.lormemex.lesson.keshi;

class DetailStartRunnable implements Runnable {
    final FavoritesView owner;

    DetailStartRunnable(FavoritesView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeRefresh.setRefreshing(true);
        owner.loadIfEmpty();
    }
}
