/*
 * Turns off swipe-to-refresh on the owner page while its list is loading and turns it back on when
 * loading ends, so no pull can start mid-load.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.zsq.recycler.RecyclerItemHelper;

class LoadingStateCallback implements RecyclerItemHelper.LoadStateListener {
    final oku4e3bu9875u6536u85cf owner;

    LoadingStateCallback(oku4e3bu9875u6536u85cf favoritePage) {
        this.owner = favoritePage;
    }

    @Override
    public void onLoadEnd() {
        this.owner.swipeRefresh.setEnabled(true);
    }

    @Override
    public void onLoadStart() {
        this.owner.swipeRefresh.setEnabled(false);
    }
}
