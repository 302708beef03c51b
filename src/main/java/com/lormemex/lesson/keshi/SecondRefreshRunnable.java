/*
 * Turns on the refresh spinner before calling loadData, so a refresh started in code looks like a
 * swiped one.
 */
package com.lormemex.lesson.keshi;

class SecondRefreshRunnable implements Runnable {
    final PriceDropView owner;

    SecondRefreshRunnable(PriceDropView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.swipeRefresh.setRefreshing(true);
        owner.loadData();
    }
}
