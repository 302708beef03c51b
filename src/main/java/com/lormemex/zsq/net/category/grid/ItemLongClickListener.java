package com.lormemex.zsq.net.category.grid;

import android.view.View;

/**
 * Forwards long presses on a sent-text row to the owning adapter's listener as onItemLongClick,
 * with the stored position minus one and 0.
 */
class ItemLongClickListener implements View.OnLongClickListener {
    ItemLongClickListener(ChatAdapter.SentTextHolder holder, int i) {
        this.holder = holder;
        this.position = i;
    }
    @Override
    public boolean onLongClick(View view) {
        holder.owner.listener.onItemLongClick(view, position - 1, 0);
        // Returning true marks the long press as consumed.
        return true;
    }
    private final int position;
    final ChatAdapter.SentTextHolder holder;
}
