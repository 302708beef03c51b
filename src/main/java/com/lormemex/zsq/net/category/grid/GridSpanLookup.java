package com.lormemex.zsq.net.category.grid;

import android.support.v7.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final ok超级爆款可视 owner;

    GridSpanLookup(ok超级爆款可视 owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        switch (owner.recyclerView.getAdapter().getItemViewType(position)) {
            default:
                return 6;
        }
    }
}
