package com.app.shipei;

import android.view.View;

/**
 * Forwards a card click to the adapter with the index fixed at bind time.
 */
class ItemClickListener2 implements View.OnClickListener {
    private final int index;
    final ProductFeedAdapter.ProductCardHolder holder;

    ItemClickListener2(ProductFeedAdapter.ProductCardHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemClicked(index);
    }
}
