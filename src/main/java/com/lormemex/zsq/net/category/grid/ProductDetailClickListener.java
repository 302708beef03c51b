package com.lormemex.zsq.net.category.grid;

import android.view.View;

/**
 * Forwards a click as onAvatarClick with the position shifted down by one.
 */
class ProductDetailClickListener implements View.OnClickListener {
    ProductDetailClickListener(ChatAdapter.SentAudioHolder holder, int i) {
        this.holder = holder;
        this.position = i;
    }
    @Override
    public void onClick(View view) {
        // A holder position of 1 is reported as index 0.
        holder.owner.listener.onAvatarClick(view, position - 1, 0);
    }
    private final int position;
    final ChatAdapter.SentAudioHolder holder;
}
