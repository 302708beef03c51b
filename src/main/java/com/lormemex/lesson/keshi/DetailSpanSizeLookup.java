/*
 * Sizes grid cells by view type: type 0 takes 3 spans and every other type takes 6.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class DetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FavoritesView owner;

    DetailSpanSizeLookup(FavoritesView owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        int spanSize = 6;
        // Reads the type from the RecyclerView's current adapter, so an adapter must be attached
        // before layout asks for span sizes.
        switch (owner.recyclerView.getAdapter().getItemViewType(position)) {
            case 0:
                return 3;
        }
        return spanSize;
    }
}
