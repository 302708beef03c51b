/*
 * Fetches product detail for a sale-item row on tap, storing the request on the adapter and
 * showing its loading dialog; FourthBuyResultCallback finishes the flow through the holder.
 */
package com.app.shipei;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class FourthBuyClickListener implements View.OnClickListener {
    final ProductListAdapter2.SaleItemViewHolder holder;
    private final JSONObject goods;

    FourthBuyClickListener(ProductListAdapter2.SaleItemViewHolder holder, JSONObject goods) {
        this.holder = holder;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        this.holder.outer.detailRequest = new com.lormemex.zsq.net.account.GoodDetailRequest2(
            new FourthBuyResultCallback(this));
        try {
            // getString fails without "goodsid", which skips both the fetch and the dialog;
            // optString turns an absent coupon into "".
            this.holder.outer.detailRequest.fetchDetail(
                this.goods.getString("goodsid"),
                this.goods.optString("coupon_id")
            );
            this.holder.outer.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
