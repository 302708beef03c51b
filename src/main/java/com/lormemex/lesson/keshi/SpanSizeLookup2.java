/*
 * Sets grid widths for GoodsFeedPage2: the listed negative view types fill 6 spans, and every
 * other type takes 3, which is the reverse default of HeaderSpanSizeLookup2.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    final GoodsFeedPage2 owner;

    SpanSizeLookup2(GoodsFeedPage2 goodsFeedPage2) {
        owner = goodsFeedPage2;
    }

    @Override
    public int getSpanSize(int i) {
        switch (owner.recyclerView.getAdapter().getItemViewType(i)) {
            case -99:
            case -31:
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
