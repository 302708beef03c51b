/*
 * Reports a span size of 6 for every position of the owner's grid, whatever the position.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class FullSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final PriceDropView owner;

    FullSpanSizeLookup(PriceDropView owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        return 6;
    }
}
