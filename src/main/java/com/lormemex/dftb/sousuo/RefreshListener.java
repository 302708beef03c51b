package com.lormemex.dftb.sousuo;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 精品搜索页-下拉刷新监听
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SelectSearchView owner; // 精品搜索页（外部类引用）

    RefreshListener(SelectSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // The flag is set before load so that load sees this as a pull-to-refresh.
        this.owner.isRefreshing = true;
        this.owner.load();
    }
}
