/*
 * Span lookup for CategoryPageView2 that returns 6 spans for every position, whatever the
 * adapter's view type is.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

/** 所有项都占 6 列 */
class GoodsFilterSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final CategoryPageView2 owner;
    GoodsFilterSpanLookup(CategoryPageView2 owner) { this.owner = owner; }
    @Override
    public int getSpanSize(int position) {
        int type = owner.recyclerView.getAdapter().getItemViewType(position);
        return 6;
    }
}
