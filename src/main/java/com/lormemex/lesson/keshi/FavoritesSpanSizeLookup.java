/*
 * Gives every position 6 spans, whatever its view type, so each item's span size is fixed.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class FavoritesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FavoriteView owner;

    FavoritesSpanSizeLookup(FavoriteView owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        return 6;
    }
}
