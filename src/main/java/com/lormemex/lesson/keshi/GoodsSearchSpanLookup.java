/*
 * Picks column widths from each position's view type. The types -99, -13, -12, -4, -3, -2 and -1
 * take 6 spans, and every other type takes 3, so two ordinary cells together fill 6 spans.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

/** 指定类型的项占 6 列，其余占 3 列 */
class GoodsSearchSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final GoodsListView2 owner;
    GoodsSearchSpanLookup(GoodsListView2 owner) { this.owner = owner; }
    @Override
    public int getSpanSize(int position) {
        int type = owner.recyclerView.getAdapter().getItemViewType(position);
        switch (type) {
            case -99:
            case -13:
            case -12:
            case -4:
            case -3:
            case -2:
            case -1:
                return 6;
            default:
                return 3;
        }
    }
}
