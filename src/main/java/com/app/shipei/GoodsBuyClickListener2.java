/*
 * Click handler on a reward post that requests goods detail by good_item_id and activity_id and
 * shows the loading dialog until GoodsBuyCallback gets the reply. Unlike CopyOrBuyClickListener,
 * it checks no session and no text markers.
 */
package com.app.shipei;

import android.view.View;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsBuyClickListener2 implements View.OnClickListener {
    private final JSONObject postJson;
    private final JSONObject payload;
    final HomeFeedAdapter.RewardPostViewHolder owner;

    GoodsBuyClickListener2(HomeFeedAdapter.RewardPostViewHolder owner, JSONObject payload, JSONObject postJson) {
        this.owner = owner;
        this.payload = payload;
        this.postJson = postJson;
    }

    @Override
    public void onClick(View v) {
        // This overwrites the adapter's shared detailRequest field with the new request.
        owner.outer.detailRequest = new GoodDetailRequest2(new GoodsBuyCallback(this, postJson));
        try {
            owner.outer.detailRequest.fetchDetail(payload.getString("good_item_id"), payload.optString("activity_id"));
            owner.outer.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
