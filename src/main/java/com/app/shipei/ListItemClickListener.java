package com.app.shipei;

import android.view.View;

/**
 * Forwards a list card click to the adapter with the index fixed at bind time.
 */
class ListItemClickListener implements View.OnClickListener {
    private final int index;
    final ProductFeedAdapter.SoldGoodsCardHolder holder;

    ListItemClickListener(ProductFeedAdapter.SoldGoodsCardHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemClicked(index);
    }
}
