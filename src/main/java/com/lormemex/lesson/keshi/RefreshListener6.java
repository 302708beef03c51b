/*
 * Answers a swipe-to-refresh gesture by calling owner.stopLoading() and nothing else.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener6 implements SwipeRefreshLayout.OnRefreshListener {
    final HomePage owner;

    RefreshListener6(HomePage owner) {
        this.owner = owner;
    }

    public void onRefresh() {
        owner.stopLoading();
    }
}
