/*
 * Toggles a feed item's saved state when its favourite button is clicked: the item's id is the key
 * in BrowseShareDatabase, and the button's selected state is flipped to match.
 */
package com.lormemex.zsq.net.goods;

import android.view.View;

import com.lormemex.history.db.BrowseShareDatabase;

class FavoriteClickListener implements View.OnClickListener {
    final FeedAdapter.FeedItemViewHolder holder;

    FavoriteClickListener(FeedAdapter.FeedItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String id = holder.item.optString("id");
        if (BrowseShareDatabase.getInstance(holder.adapter.context).containsTitle(id)) {
            BrowseShareDatabase.getInstance(holder.adapter.context).deleteShareRecord(id);
            holder.favoriteButton.setSelected(false);
        } else {
            // A saved record holds the item's full JSON with type 3; FeedItemViewHolder.bind reads
            // the same containsTitle check to restore the button state.
            BrowseShareDatabase.getInstance(holder.adapter.context).saveShareRecord(id, holder.item.toString(), 3);
            holder.favoriteButton.setSelected(true);
        }
    }
}
