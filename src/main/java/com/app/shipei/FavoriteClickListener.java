package com.app.shipei;

import android.view.View;

import com.lormemex.history.db.BrowseShareDatabase;

class FavoriteClickListener implements View.OnClickListener {
    final ProductFeedAdapter.PostHolder holder;

    FavoriteClickListener(ProductFeedAdapter.PostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String showTitle = holder.postJson.optString("id");
        // Membership is read from the database on each click, not from the icon's selected state.
        boolean selected = BrowseShareDatabase.getInstance(holder.adapter.context).containsTitle(showTitle);
        if (selected) {
            BrowseShareDatabase.getInstance(holder.adapter.context).deleteShareRecord(showTitle);
            holder.favIcon.setSelected(false);
        } else {
            BrowseShareDatabase.getInstance(holder.adapter.context).saveShareRecord(showTitle, holder.postJson.toString(), 3);
            holder.favIcon.setSelected(true);
        }
    }
}
