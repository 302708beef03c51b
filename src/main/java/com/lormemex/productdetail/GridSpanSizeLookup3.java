/*
 * Span-size lookup that gives each grid cell its width from the adapter's view type.
 */
package com.lormemex.productdetail;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup3 extends GridLayoutManager.SpanSizeLookup {
    final okxiangqing activity;

    GridSpanSizeLookup3(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int i) {
        // Reads the type from recyclerView's adapter, which must already be set. The listed
        // negative types take 6 spans and every other type takes 3, so two ordinary items fit in
        // the width of one listed item.
        switch (this.activity.recyclerView.getAdapter().getItemViewType(i)) {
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
