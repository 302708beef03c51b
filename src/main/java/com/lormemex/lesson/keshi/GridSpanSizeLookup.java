/*
 * Sets grid spans for the owner's recycler. Items of view type 10 take one span and every other
 * type takes four, so four type-10 items fill the width that a single other item takes.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final oku54c1u724cu7c7bu522b owner;

    GridSpanSizeLookup(oku54c1u724cu7c7bu522b owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        switch (owner.recycler.getAdapter().getItemViewType(position)) {
            case 10:
                return 1;
            default:
                return 4;
        }
    }
}
