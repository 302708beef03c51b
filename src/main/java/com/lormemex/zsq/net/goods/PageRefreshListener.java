/*
 * Forwards a swipe-to-refresh gesture on a CategoryListPage to its reload method, which asks the
 * loader for the first page.
 */
package com.lormemex.zsq.net.goods;

import android.support.v4.widget.SwipeRefreshLayout;

class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryListPage page;
    PageRefreshListener(CategoryListPage page) {
        this.page = page;
    }
    @Override
    public void onRefresh() {
        page.reload();
    }
}
