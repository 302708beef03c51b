package com.lormemex.zsq.net.category.grid;

import android.support.v7.widget.GridLayoutManager;

class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final oku6f0fu6d1eu798fu5229u793eu53efu89c6 owner;

    FullSpanLookup(oku6f0fu6d1eu798fu5229u793eu53efu89c6 owner) {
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
