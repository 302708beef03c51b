package com.lormemex.zsq.net.category.grid;

import android.support.v7.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final oku8d85u7ea7u7206u6b3eu53efu89c6 owner;

    GridSpanLookup(oku8d85u7ea7u7206u6b3eu53efu89c6 owner) {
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
