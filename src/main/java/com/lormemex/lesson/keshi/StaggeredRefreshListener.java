package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class StaggeredRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProductListView owner;

    StaggeredRefreshListener(ProductListView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from scratch through loadData.
        owner.loadData();
    }
}
