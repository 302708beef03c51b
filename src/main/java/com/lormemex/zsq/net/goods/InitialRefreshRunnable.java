/*
 * Shows a CategoryListPage's refresh spinner and then calls reload; loadData posts it once.
 */
package com.lormemex.zsq.net.goods;

class InitialRefreshRunnable implements Runnable {

    final CategoryListPage page;

    InitialRefreshRunnable(CategoryListPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.refreshLayout.setRefreshing(true);
        page.reload();
    }
}
