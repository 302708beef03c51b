/*
 * Toggles whether the current goodId has a record in BrowseShareDatabase, and mirrors the result
 * in favIcon's selected state. Saving stores the activity's goodJson as a string.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.history.db.BrowseShareDatabase;

import org.json.JSONException;

/**
 * 收藏按钮点击事件监听器
 * 切换商品的收藏状态
 */
class FavoriteClickListener3 implements View.OnClickListener {

    final okxiangqingjd activity;

    FavoriteClickListener3(okxiangqingjd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BrowseShareDatabase db = BrowseShareDatabase.getInstance(this.activity);

        // 切换收藏状态
        if (db.containsTitle(this.activity.goodId)) {
            // 已收藏，执行取消收藏
            BrowseShareDatabase.getInstance(this.activity).deleteShareRecord(this.activity.goodId);
            this.activity.favIcon.setSelected(false);
        } else {
            // 未收藏，执行添加收藏
            try {
                // Writes good_price_last_coupon into "xianjias" on the activity's own goodJson, so
                // the saved string carries it; optString yields an empty string when the key is
                // missing.
                this.activity.goodJson.put("xianjias", this.activity.goodJson.optString("good_price_last_coupon"));
            } catch (JSONException e) {
                // A failed put is only logged; the record below is still saved.
                e.printStackTrace();
            }
            BrowseShareDatabase.getInstance(this.activity).saveShareRecord(
                    this.activity.goodId,
                    this.activity.goodJson.toString(),
                    1
                );
            this.activity.favIcon.setSelected(true);
        }
    }

}
