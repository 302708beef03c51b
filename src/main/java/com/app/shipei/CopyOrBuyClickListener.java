/*
 * Click handler on a reward post's comment text, with three outcomes. Text holding neither "#淘口令#"
 * nor "#下单链接#" is copied as it stands. If either marker is present and a session exists, item
 * detail is fetched through GoodDetailRequest2, and BuyLinkFetchCallback receives the post JSON.
 * If a marker is present but there is no session, Denglu opens instead.
 */
package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.Denglu;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class CopyOrBuyClickListener implements View.OnClickListener {
    private final JSONObject postJson;
    private final JSONObject payload;
    final HomeFeedAdapter.RewardPostViewHolder owner;

    CopyOrBuyClickListener(HomeFeedAdapter.RewardPostViewHolder owner, JSONObject payload, JSONObject postJson) {
        this.owner = owner;
        this.payload = payload;
        this.postJson = postJson;
    }

    @Override
    public void onClick(View v) {
        String copiedText = owner.commentText.getText().toString();
        if (!copiedText.contains("#淘口令#") && !copiedText.contains("#下单链接#")) {
            DensityUtil.copyToClipboard(owner.commentText.getText().toString());
            DensityUtil.showToast("已复制");
        } else if (UserSession.hasValidSession()) {
            // The request is stored in the adapter's shared detailRequest field, replacing
            // whatever request that field held before.
            owner.outer.detailRequest = new GoodDetailRequest2(new BuyLinkFetchCallback(this, postJson));
            try {
                owner.outer.detailRequest.fetchDetail(payload.getString("good_item_id"), payload.optString("activity_id"));
                // If good_item_id is missing, getString throws before this line, so the dialog
                // never appears for a request that was not sent; a missing activity_id becomes an
                // empty string.
                owner.outer.loadingDialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Intent loginIntent = new Intent(owner.outer.context, Denglu.class);
            owner.outer.context.startActivity(loginIntent);
        }
    }
}
