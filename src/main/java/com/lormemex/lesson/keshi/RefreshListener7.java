/*
 * Forwards each swipe-to-refresh gesture to the owner's refresh method, after the layout has shown
 * its spinner.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener7 implements SwipeRefreshLayout.OnRefreshListener {
    final FootprintView owner;

    RefreshListener7(FootprintView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refresh();
    }
}
