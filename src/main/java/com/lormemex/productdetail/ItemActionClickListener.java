/*
 * Click listener that passes the row position captured at bind time to the owner's onItemAction.
 */
package com.lormemex.productdetail;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {
    final Maixc.ViewHolder holder;
    private final int position;
    ItemActionClickListener(Maixc.ViewHolder viewHolder, int position) {
        this.holder = viewHolder;
        this.position = position;
    }

    @Override public void onClick(View v) {
        holder.owner.onItemAction(position);
    }
}
