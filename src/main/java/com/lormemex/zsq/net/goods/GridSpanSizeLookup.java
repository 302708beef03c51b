/*
 * Gives every position six spans, the full width of GoodsListFragment's six-span grid, so each
 * item takes a row of its own whatever its view type.
 */
package com.lormemex.zsq.net.goods;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GoodsListFragment owner;
    GridSpanSizeLookup(GoodsListFragment goodsListFragment) {
        this.owner = goodsListFragment;
    }
    @Override
    public int getSpanSize(int position) {
        switch (owner.recyclerView.getAdapter().getItemViewType(position)) {
            default:
                return 6;
        }
    }
}
