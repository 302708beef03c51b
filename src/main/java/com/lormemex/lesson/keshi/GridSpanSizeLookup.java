package com.lormemex.lesson.keshi;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeFragment owner;

    GridSpanSizeLookup(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        // View type 10 takes one span; every other view type takes four spans.
        switch (owner.recyclerView.getAdapter().getItemViewType(position)) {
            case 10:
                return 1;
            default:
                return 4;
        }
    }
}
