/*
 * When the user pulls to refresh on the owner page, this listener calls its reload method and
 * keeps no state of its own.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final oku4e3bu9875u6536u85cf owner;

    RefreshListener2(oku4e3bu9875u6536u85cf favoritePage) {
        this.owner = favoritePage;
    }

    @Override
    public void onRefresh() {
        this.owner.reload();
    }
}
