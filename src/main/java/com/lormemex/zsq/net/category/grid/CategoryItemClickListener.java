/*
 * Forwards clicks on a received-video row to the owning adapter's listener as onContentClick, with
 * the stored position minus one and the fixed value 1.
 */
package com.lormemex.zsq.net.category.grid;

import android.view.View;

class CategoryItemClickListener implements View.OnClickListener {
    CategoryItemClickListener(ChatAdapter.ReceivedVideoHolder holder, int i) {
        this.holder = holder;
        this.position = i;
    }
    @Override
    public void onClick(View view) {
        holder.owner.listener.onContentClick(view, position - 1, 1);
    }
    private final int position;
    final ChatAdapter.ReceivedVideoHolder holder;
}
