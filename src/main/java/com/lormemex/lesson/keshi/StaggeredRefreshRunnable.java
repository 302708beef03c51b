package com.lormemex.lesson.keshi;

class StaggeredRefreshRunnable implements Runnable {
    final ProductListView owner;

    StaggeredRefreshRunnable(ProductListView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The spinner is shown first, because a programmatic refresh skips the swipe gesture.
        owner.refreshLayout.setRefreshing(true);
        owner.loadData();
    }
}
