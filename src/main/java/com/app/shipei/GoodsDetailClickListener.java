/*
 * Click handler on a video row that loads detail through DetailRequest with the item's id, itemId
 * and goodSource. The loading dialog stays up until GoodsDetailCallback answers.
 */
package com.app.shipei;

import android.view.View;

import com.lormemex.zsq.net.category.grid.DetailRequest;

import org.json.JSONObject;

class GoodsDetailClickListener implements View.OnClickListener {
    private final JSONObject payload;
    final ProductListAdapter2.VideoViewHolder owner;

    GoodsDetailClickListener(ProductListAdapter2.VideoViewHolder owner, JSONObject payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        DetailRequest detailRequest = new DetailRequest(new GoodsDetailCallback(this));
        // optString turns any missing key into an empty string, so these lookups never throw.
        detailRequest.loadDetail(payload.optString("id"), payload.optString("itemId"), payload.optString("goodSource"));
        owner.outer.loadingDialog.show();
    }
}
