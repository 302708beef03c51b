/*
 * Passes a goods row click to GoodsAdapter's item click listener with the position captured at
 * bind time; while no listener is set, the click is ignored.
 */
package com.app.shipei;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final GoodsAdapter.GoodsHolder holder;
    private final int position;

    ItemClickListener(GoodsAdapter.GoodsHolder goodsHolder, final int position) {
        this.holder = goodsHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.outer.itemClickListener != null) {
            holder.outer.itemClickListener.onItemClick(position);
        }
    }
}
