/*
 * Span-size rule for the sub-category grid: the switch has only a default branch, so every
 * position takes 6 spans whatever its view type.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final SubCategoryPage host;

    FullSpanLookup(SubCategoryPage host) {
        this.host = host;
    }

    @Override
    public int getSpanSize(int position) {
        int itemViewType = host.recyclerView.getAdapter().getItemViewType(position);
        int out;
        switch (itemViewType) {
            default:
                out = 6;
        }
        return out;
    }
}
