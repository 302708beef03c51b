/*
 * Span lookup for the oku8d2du7269u8f66u660eu7ec6 grid that asks the list's adapter for each
 * position's view type; type 0 gets three spans and all other types get six.
 */
package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class SecondGridSpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    final oku8d2du7269u8f66u660eu7ec6 owner;

    SecondGridSpanSizeProvider(oku8d2du7269u8f66u660eu7ec6 owner) {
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
