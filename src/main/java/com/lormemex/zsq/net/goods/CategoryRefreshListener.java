/*
 * Forwards a swipe-to-refresh gesture on a BrandCategoryView to that page's reload method.
 */
package com.lormemex.zsq.net.goods;

import android.support.v4.widget.SwipeRefreshLayout;

class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BrandCategoryView page;
    CategoryRefreshListener(BrandCategoryView page) {
        this.page = page;
    }
    @Override
    public void onRefresh() {
        page.reload();
    }
}
