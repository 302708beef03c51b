/*
 * Shows a BrandCategoryView's refresh spinner, then calls that page's reload method.
 */
package com.lormemex.zsq.net.goods;

class RefreshStartRunnable implements Runnable {
    final BrandCategoryView page;
    RefreshStartRunnable(BrandCategoryView page) {
        this.page = page;
    }
    @Override
    public void run() {
        page.refreshLayout.setRefreshing(true);
        page.reload();
    }
}
