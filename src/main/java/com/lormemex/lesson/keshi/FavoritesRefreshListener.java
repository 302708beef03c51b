/*
 * Answers a pull-to-refresh gesture by calling the owner's loadIfEmpty. It does nothing else, not
 * even stopping the spinner.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class FavoritesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FavoriteView owner;

    FavoritesRefreshListener(FavoriteView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadIfEmpty();
    }
}
