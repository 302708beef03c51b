/*
 * Sets span sizes for the okxiangqingpdd grid from the adapter's item view type. Types -1 to -4
 * and -11 to -14 take 6 spans and every other type takes 3, so those types are twice as wide.
 */
package com.lormemex.productdetail;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup4 extends GridLayoutManager.SpanSizeLookup {
    final okxiangqingpdd owner;

    GridSpanSizeLookup4(okxiangqingpdd activity) {
        owner = activity;
    }

    @Override
    public int getSpanSize(int position) {
        switch (owner.recyclerView.getAdapter().getItemViewType(position)) {
            case -14:
            case -13:
            case -12:
            case -11:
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
