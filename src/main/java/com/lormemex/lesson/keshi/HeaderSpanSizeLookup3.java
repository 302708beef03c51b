/*
 * Sizes items by the adapter's view type, read through the owner's recyclerView adapter: type 0
 * takes 3 spans and every other type takes 6.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup3 extends GridLayoutManager.SpanSizeLookup {
    final FootprintView owner;

    HeaderSpanSizeLookup3(FootprintView owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        switch(owner.recyclerView.getAdapter().getItemViewType(position)) {
            case 0:
                return 3;
            default:
                return 6;
        }
    }
}
