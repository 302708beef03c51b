package com.lormemex.zsq.net.category.grid;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ok超级爆款可视 owner;

    RefreshListener(ok超级爆款可视 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.reload();
    }
}
