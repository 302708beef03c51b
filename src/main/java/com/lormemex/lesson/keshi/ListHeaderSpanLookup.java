/*
 * Span-size rule for the goods grid: the listed negative view types take 6 spans, and every other
 * type takes 3.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class ListHeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final GoodsListView host;

    ListHeaderSpanLookup(GoodsListView host) {
        this.host = host;
    }

    @Override
    public int getSpanSize(int position) {
        int itemViewType = host.recyclerView.getAdapter().getItemViewType(position);
        int out;
        switch (itemViewType) {
            // For example, a position of type -99 returns 6, while type 0 returns 3.
            case -1:
            case -2:
            case -3:
            case -4:
            case -12:
            case -13:
            case -99:
                out = 6;
                break;
            default:
                out = 3;
        }
        return out;
    }
}
