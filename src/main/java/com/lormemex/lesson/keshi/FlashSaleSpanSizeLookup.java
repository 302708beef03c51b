/*
 * Gives every position 6 spans, whatever its view type, so each item's span size is fixed.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class FlashSaleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GrabBuyView owner;

    FlashSaleSpanSizeLookup(GrabBuyView owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        return 6;
    }
}
