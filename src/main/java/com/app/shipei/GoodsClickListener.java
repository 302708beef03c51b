/*
 * Handles a tap on a grid item by requesting its product detail, saving the request on the adapter
 * and displaying the loading dialog for GoodsResultCallback to close.
 */
package com.app.shipei;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsClickListener implements View.OnClickListener {
    final ProductListAdapter2.GridItemViewHolder holder;
    private final JSONObject goods;

    GoodsClickListener(ProductListAdapter2.GridItemViewHolder holder, JSONObject goods) {
        this.holder = holder;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        this.holder.outer.detailRequest = new com.lormemex.zsq.net.account.GoodDetailRequest2(
            new GoodsResultCallback(this));
        try {
            // An absent "goods_id" throws before the dialog is shown; "coupon_id" is optional and
            // becomes "" through optString.
            this.holder.outer.detailRequest.fetchDetail(
                this.goods.getString("goods_id"),
                this.goods.optString("coupon_id")
            );
            this.holder.outer.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
