/*
 * Span lookup for the oku7c89u4e1du660eu7ec6 grid that asks the list's adapter for each position's
 * view type; type 0 takes 3 spans and every other type takes 6.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    final oku7c89u4e1du660eu7ec6 owner;

    GridSpanSizeProvider(oku7c89u4e1du660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        switch (owner.recyclerView.getAdapter().getItemViewType(position)) {
            case 0:
                return 3;
            default:
                return 6;
        }
    }
}
