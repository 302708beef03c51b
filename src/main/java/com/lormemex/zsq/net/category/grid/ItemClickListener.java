/*
 * Forwards clicks on a sent-image row to the owning adapter's listener as onItemClick, with the
 * stored position minus one and the fixed value 0.
 */
package com.lormemex.zsq.net.category.grid;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    ItemClickListener(ChatAdapter.SentImageHolder holder, int i) {
        this.holder = holder;
        this.position = i;
    }
    @Override
    public void onClick(View view) {
        holder.owner.listener.onItemClick(view, position - 1, 0);
    }
    private final int position;
    final ChatAdapter.SentImageHolder holder;
}
