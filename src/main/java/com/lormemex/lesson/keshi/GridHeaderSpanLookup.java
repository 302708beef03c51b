/*
 * Span-size rule for the category child grid: items of view type 2 take one span, and every other
 * type takes three.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class GridHeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final CategoryView host;

    GridHeaderSpanLookup(CategoryView host) {
        this.host = host;
    }

    @Override
    public int getSpanSize(int position) {
        int itemViewType = host.childRecyclerView.getAdapter().getItemViewType(position);
        int out;
        switch (itemViewType) {
            // For example, a position whose type is 2 returns 1, while a type 0 position falls to
            // the default and returns 3.
            case 2:
                out = 1;
                break;
            default:
                out = 3;
        }
        return out;
    }
}
