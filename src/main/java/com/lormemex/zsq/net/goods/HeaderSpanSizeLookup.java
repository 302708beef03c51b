/*
 * Span lookup for a BrandCategoryView grid that gives every position a span of 6, whatever view
 * type the page's adapter reports for it.
 */
package com.lormemex.zsq.net.goods;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BrandCategoryView page;
    HeaderSpanSizeLookup(BrandCategoryView page) {
        this.page = page;
    }
    @Override
    public int getSpanSize(int position) {
        RecyclerView.Adapter adapter = page.recyclerView.getAdapter();
        int type = adapter.getItemViewType(position);
        switch (type) {
            default:
                return 6; // 默认全宽
        }
    }
}
