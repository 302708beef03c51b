/*
 * Click handler for one product card. It starts a detail request for the card's item through a
 * fresh GoodDetailRequest2 stored on the adapter, then shows the adapter's loading dialog.
 */
package com.tellelor.hengxiahuadong;

import android.view.View;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONException;
import org.json.JSONObject;

class ProductClickListener implements View.OnClickListener {

    private final JSONObject item;
    final ProductAdapter adapter;

    ProductClickListener(ProductAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.purchaseRequest = new GoodDetailRequest2(new PurchaseCallback(this));

        try {
            // getString throws when good_item_id is missing, so the dialog is not shown in that
            // case; a missing coupon id is passed as an empty string.
            adapter.purchaseRequest.fetchDetail(item.getString("good_item_id"), item.optString("coupon_activity_id"));
            adapter.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
