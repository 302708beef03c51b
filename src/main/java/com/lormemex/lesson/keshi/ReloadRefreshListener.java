/*
 * Pull-to-refresh on GoodsFeedPage calls loadMore, and ListLoadCallback2.onRefreshed stops the
 * spinner.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GoodsFeedPage owner;

    ReloadRefreshListener(GoodsFeedPage goodsFeedPage) {
        owner = goodsFeedPage;
    }

    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
