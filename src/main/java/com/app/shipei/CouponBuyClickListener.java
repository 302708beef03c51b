/*
 * Click handler on a ranking row that fetches goods detail through GoodDetailRequest2 and then
 * shows the loading dialog. CouponBuyCallback later dismisses the dialog and opens the detail
 * screen.
 */
package com.app.shipei;

import android.view.View;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONException;
import org.json.JSONObject;

class CouponBuyClickListener implements View.OnClickListener {
    private final JSONObject payload;
    final ProductListAdapter2.RankViewHolder owner;

    CouponBuyClickListener(ProductListAdapter2.RankViewHolder owner, JSONObject payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        owner.outer.detailRequest = new GoodDetailRequest2(new CouponBuyCallback(this));
        try {
            // goods_id is required: getString throws, and no request is sent or dialog shown.
            // coupon_id falls back to an empty string.
            owner.outer.detailRequest.fetchDetail(payload.getString("goods_id"), payload.optString("coupon_id"));
            owner.outer.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
