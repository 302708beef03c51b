/*
 * Sets the grid width of each feed item: view type 0 takes 3 spans and every other type takes 6.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    final GoodsFeedPage owner;

    HeaderSpanSizeLookup2(GoodsFeedPage goodsFeedPage) {
        owner = goodsFeedPage;
    }

    @Override
    public int getSpanSize(int i) {
        switch (owner.recyclerView.getAdapter().getItemViewType(i)) {
            case 0:
                return 3;
            default:
                return 6;
        }
    }
}
