package com.app.shipei;

import android.view.View;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONException;
import org.json.JSONObject;

class BuyClickListener implements View.OnClickListener {
    final HomeAdapter.GoodHolder holder;
    private final JSONObject advData;

    BuyClickListener(HomeAdapter.GoodHolder holder, JSONObject advData) {
        this.holder = holder;
        this.advData = advData;
    }

    @Override
    public void onClick(View v) {
        // The request is stored on adapter.loader and built with a callback that wraps this
        // listener, so the reply can reach the same holder's adapter.
        holder.adapter.loader = new GoodDetailRequest2(new BuyResultCallback(this));
        try {
            // good_item_id is read with getString, so a missing id throws before the dialog is
            // shown. coupon_activity_id uses optString and never throws.
            holder.adapter.loader.fetchDetail(advData.getString("good_item_id"), advData.optString("coupon_activity_id"));
            holder.adapter.progressDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
