/*
 * When the user pulls to refresh on the home page, this listener calls the page's reload method
 * and does nothing else.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final oku4e3bu9875 owner;

    RefreshListener(oku4e3bu9875 homePage) {
        this.owner = homePage;
    }

    @Override
    public void onRefresh() {
        this.owner.reload();
    }
}
