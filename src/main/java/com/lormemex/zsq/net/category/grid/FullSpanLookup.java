package com.lormemex.zsq.net.category.grid;

import android.support.v7.widget.GridLayoutManager;

class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final ok漏洞福利社可视 owner;

    FullSpanLookup(ok漏洞福利社可视 owner) {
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
