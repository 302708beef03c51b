/*
 * Span sizes for the home page's child list. View type 0 takes 3 spans and every other type takes
 * 6, so in a 6-span grid two type-0 items share a row.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final oku4e3bu9875 owner;

    HeaderSpanSizeLookup(oku4e3bu9875 homePage) {
        this.owner = homePage;
    }

    @Override
    public int getSpanSize(int position) {
        switch (this.owner.childRecycler.getAdapter().getItemViewType(position)) {
            case 0:
                return 3;
            default:
                return 6;
        }
    }
}
