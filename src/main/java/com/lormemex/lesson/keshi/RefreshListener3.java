/*
 * When the user pulls to refresh on the owner page, this listener calls loadMore, the same call
 * RefreshRunnable2 makes after showing the spinner.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener3 implements SwipeRefreshLayout.OnRefreshListener {
    final oku4e70u5bb6u76f8u518c owner;

    RefreshListener3(oku4e70u5bb6u76f8u518c buyerAlbum) {
        this.owner = buyerAlbum;
    }

    @Override
    public void onRefresh() {
        this.owner.loadMore();
    }
}
