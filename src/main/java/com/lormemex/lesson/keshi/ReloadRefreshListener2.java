/*
 * Pull-to-refresh on GoodsFeedPage2 calls loadMore, and ListLoadCallback22.onRefreshed stops the
 * spinner.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class ReloadRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final GoodsFeedPage2 owner;

    ReloadRefreshListener2(GoodsFeedPage2 goodsFeedPage2) {
        owner = goodsFeedPage2;
    }

    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
