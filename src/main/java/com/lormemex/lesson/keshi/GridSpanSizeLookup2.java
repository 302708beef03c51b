/*
 * Gives view type 0 three spans and every other type six, reading the type from the adapter on
 * each call; on a 6-span grid that puts two type-0 items in a row.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    final oku63d0u73b0u660eu7ec6 host;

    GridSpanSizeLookup2(oku63d0u73b0u660eu7ec6 host) {
        this.host = host;
    }

    @Override
    public int getSpanSize(int position) {
        switch (this.host.recyclerView.getAdapter().getItemViewType(position)) {
            case 0:
                return 3;
            default:
                return 6;
        }
    }
}
