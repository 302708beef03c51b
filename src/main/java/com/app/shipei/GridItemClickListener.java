package com.app.shipei;

import android.view.View;

/**
 * Forwards a grid card click to the adapter with the index fixed at bind time.
 */
class GridItemClickListener implements View.OnClickListener {
    private final int index;
    final ProductFeedAdapter.GoodsCardHolder holder;

    GridItemClickListener(ProductFeedAdapter.GoodsCardHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemClicked(index);
    }
}
