/*
 * On click, scrolls a BrandCategoryView's list to position 0, asks its loader for the first page
 * again and hides the top button.
 */
package com.lormemex.zsq.net.goods;

import android.view.View;

class  BackToTopClickListener implements View.OnClickListener {
    final BrandCategoryView page;
    BackToTopClickListener(BrandCategoryView page) {
        this.page = page;
    }
    @Override
    public void onClick(View v) {
        page.recyclerView.scrollToPosition(0);
        page.loader.requestFirstPage();
        page.topButton.setVisibility(View.GONE);
    }
}
