/*
 * The pull-to-refresh gesture calls owner.loadMore directly; the spinner it shows is cleared in
 * DataCallback.onGoodListMore.
 */
package com.lormemex.zsq.Jingdong;

import android.support.v4.widget.SwipeRefreshLayout;

/** 下拉刷新监听 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final oku4eacu4e1cu7c7bu522b owner;

    RefreshListener(oku4eacu4e1cu7c7bu522b owner) {
        this.owner=owner;
    }

    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
