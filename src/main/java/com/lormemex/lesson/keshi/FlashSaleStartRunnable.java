/*
 * Turns on the refresh spinner and then starts a load, as one task that can be posted to run
 * later.
 */
package com.lormemex.lesson.keshi;

class FlashSaleStartRunnable implements Runnable {
    final GrabBuyView owner;

    FlashSaleStartRunnable(GrabBuyView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadIfEmpty();
    }
}
