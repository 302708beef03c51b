/*
 * Swipe-to-refresh listener that forwards each pull gesture to the goods list's reload method.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener4 implements SwipeRefreshLayout.OnRefreshListener {
    final GoodsListView host;

    RefreshListener4(GoodsListView host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.reload();
    }
}
