/*
 * Sets span widths for the owner's RecyclerView grid: items of view type 10 take one span, and
 * every other type takes four.
 */
package com.lormemex.productdetail;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class GridSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    final Pinpai owner;

    GridSpanSizeLookup2(Pinpai pinpai) {
        owner = pinpai;
    }
    @Override public int getSpanSize(int pos) {
        // The adapter is fetched on each call, so the lookup follows whatever adapter is currently
        // set.
        RecyclerView.Adapter adapter = owner.recyclerView.getAdapter();
        switch (adapter.getItemViewType(pos)) {
            case 10:  return 1;
            default:  return 4;
        }
    }
}
