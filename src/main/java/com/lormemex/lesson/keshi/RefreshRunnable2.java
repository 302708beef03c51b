/*
 * Shows the owner page's refresh spinner and then calls loadMore.
 * StaggeredResultCallback.onFirstPage stops the spinner when a first page arrives.
 */
package com.lormemex.lesson.keshi;

class RefreshRunnable2 implements Runnable {
    final oku4e70u5bb6u76f8u518c owner;

    RefreshRunnable2(oku4e70u5bb6u76f8u518c buyerAlbum) {
        this.owner = buyerAlbum;
    }

    @Override
    public void run() {
        this.owner.swipeRefresh.setRefreshing(true);
        this.owner.loadMore();
    }
}
