/*
 * Pull-to-refresh listener that calls CategoryPageView2.reload; SwipeRefreshLayout already shows
 * its spinner during a user pull.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** 下拉刷新监听 */
class GoodsFilterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryPageView2 owner;
    GoodsFilterRefreshListener(CategoryPageView2 owner) { this.owner = owner; }
    @Override
    public void onRefresh() {
        owner.reload();
    }
}
