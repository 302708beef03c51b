/*
 * Favorite toggle for okxiangqingpdd backed by BrowseShareDatabase. If a record for goodId exists,
 * it is deleted; otherwise the good's JSON is saved with the value 2, and favBtn's selected state
 * mirrors the outcome.
 */
package com.lormemex.productdetail;

import android.view.View;

import org.json.JSONException;

import com.lormemex.history.db.BrowseShareDatabase;

class FavoriteClickListener5 implements View.OnClickListener{final okxiangqingpdd owner;
    FavoriteClickListener5(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
    public void onClick(View view) {
        boolean isFavorite = BrowseShareDatabase.getInstance(owner).containsTitle(owner.goodId);
        if (isFavorite) {
            BrowseShareDatabase.getInstance(owner).deleteShareRecord(owner.goodId);
            owner.favBtn.setSelected(false);
        } else {
            // 保存当前商品JSON
            try {
                // Copies good_price_last_coupon into xianjias before the JSON is saved; optString
                // turns a missing key into an empty string.
                owner.goodJson.put("xianjias", owner.goodJson.optString("good_price_last_coupon"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BrowseShareDatabase.getInstance(owner).saveShareRecord(owner.goodId, owner.goodJson.toString(), 2);
            owner.favBtn.setSelected(true);
        }
    }
}
