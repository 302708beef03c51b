package com.lormemex.zsq.net.category.grid;

import android.view.View;

/**
 * Passes the item's targetId, looked up through the owner, to onLinkClick.
 */
class ItemDataClickListener implements View.OnClickListener {
    ItemDataClickListener(ChatAdapter.SentTextHolder holder, ProductInfo item) {
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        // targetId is both the key and the fallback, so an unmatched id is passed on unchanged.
        holder.owner.listener.onLinkClick(holder.owner.getStringOrDefault(item.targetId, item.targetId));
    }
    final ProductInfo item;
    final ChatAdapter.SentTextHolder holder;
}
