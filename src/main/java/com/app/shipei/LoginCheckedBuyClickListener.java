/*
 * Click handler on a reward post. With a valid session, it requests goods detail with
 * TaobaoLinkCallback and shows the loading dialog; without one, it opens Denglu. The chain then
 * runs through ShortUrlFetcher and ShortLinkCallback2 and ends at the Shengcheng screen, where the
 * dialog is dismissed.
 */
package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Denglu;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCheckedBuyClickListener implements View.OnClickListener {
    private final JSONObject postJson;
    private final JSONObject payload;
    final HomeFeedAdapter.RewardPostViewHolder owner;

    LoginCheckedBuyClickListener(HomeFeedAdapter.RewardPostViewHolder owner, JSONObject payload, JSONObject postJson) {
        this.owner = owner;
        this.payload = payload;
        this.postJson = postJson;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.hasValidSession()) {
            // postJson goes to the callback so that its wenan and images can be merged into the
            // detail reply; the request replaces the adapter's shared detailRequest.
            owner.outer.detailRequest = new GoodDetailRequest2(new TaobaoLinkCallback(this, postJson));
            try {
                // good_item_id is required. If it is absent, the exception is logged, no request
                // is sent and no dialog is shown.
                owner.outer.detailRequest.fetchDetail(payload.getString("good_item_id"), payload.optString("activity_id"));
                owner.outer.loadingDialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent1 = new Intent(owner.outer.context, Denglu.class);
            owner.outer.context.startActivity(intent1);
        }
    }
}
