/*
 * Starts a detail request for the tapped goods row, keeping it in the adapter's couponRequest and
 * showing the loading dialog until BuyResultCallback2 replies.
 */
package com.app.shipei;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsBuyClickListener implements View.OnClickListener {
    final GoodsAdapter3.GoodsViewHolder holder;
    private final JSONObject goods;

    GoodsBuyClickListener(GoodsAdapter3.GoodsViewHolder holder, JSONObject goods) {
        this.holder = holder;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        this.holder.outer.couponRequest = new com.lormemex.zsq.net.account.GoodDetailRequest2(
            new BuyResultCallback2(this));
        try {
            // This path reads "goods_id"; if it is missing getString throws and neither fetch nor
            // dialog happens.
            this.holder.outer.couponRequest.fetchDetail(
                this.goods.getString("goods_id"),
                this.goods.optString("coupon_id")
            );
            this.holder.outer.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
