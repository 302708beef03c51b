/*
 * Pull-to-refresh listener that passes each swipe refresh on u5305u90ae9u57579u4e3bu9875 to its
 * reloadData method.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class LinearRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final u5305u90ae9u57579u4e3bu9875 owner;

    LinearRefreshListener(u5305u90ae9u57579u4e3bu9875 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.reloadData();
    }
}
