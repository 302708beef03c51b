package com.app.shipei;

import android.view.View;

/**
 * Forwards a post click to the adapter with the index fixed at bind time.
 */
class HolderItemClickListener implements View.OnClickListener {
    private final int index;
    final ProductFeedAdapter.PostHolder holder;

    HolderItemClickListener(ProductFeedAdapter.PostHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemClicked(index);
    }
}
