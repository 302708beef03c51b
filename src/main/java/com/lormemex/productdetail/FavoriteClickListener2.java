/*
 * Click handler that toggles whether the current item is stored in BrowseShareDatabase, keyed by
 * item id. It sets the favourite icon's selected state to match.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.history.db.BrowseShareDatabase;

import org.json.JSONException;

class FavoriteClickListener2 implements View.OnClickListener {
    final okxiangqing activity;

    FavoriteClickListener2(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (BrowseShareDatabase.getInstance(this.activity).containsTitle(this.activity.itemId)) {
            BrowseShareDatabase.getInstance(this.activity).deleteShareRecord(this.activity.itemId);
            this.activity.favIcon.setSelected(false);
            return;
        }
        try {
            // Copies price_last_coupon into the xianjias key of the shared detailJson before
            // saving, so the stored JSON carries it. optString gives an empty string when the key
            // is missing.
            this.activity.detailJson.put("xianjias", this.activity.detailJson.optString("price_last_coupon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BrowseShareDatabase.getInstance(this.activity).saveShareRecord(this.activity.itemId, this.activity.detailJson.toString(), 0);
        this.activity.favIcon.setSelected(true);
    }
}
