/*
 * Sets how many grid spans each row takes: the listed special view types fill 6 spans, and every
 * other type takes 3, so two goods items share a 6-span row.
 */
package com.selveren.goods;

import android.support.v7.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final GoodsListView owner;

    GridSpanLookup(GoodsListView view) {
        owner = view;
    }

    @Override
    public int getSpanSize(int position) {
        // special rows span the full width, goods items take half of it
        switch (owner.recyclerView.getAdapter().getItemViewType(position)) {
            case -13:
            case -12:
            case -1:
            case -2:
            case -3:
            case -4:
            case -99:
                return 6;
            default:
                return 3;
        }
    }
}
