/*
 * Gives every grid position a span size of one, whatever view type the adapter reports for it, so
 * each item takes a single column.
 */
package com.lormemex.productdetail;

import android.support.v7.widget.GridLayoutManager;

class ChaquanSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final Chaquan activity;

    ChaquanSpanSizeLookup(Chaquan activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        activity.listView.getAdapter().getItemViewType(position);
        return 1;
    }
}
