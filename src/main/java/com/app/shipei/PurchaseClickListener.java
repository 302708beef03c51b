/*
 * When a home-feed item is clicked, starts a detail request for it and shows the adapter's loading
 * dialog. PurchaseCallback later dismisses the dialog and routes to login or the detail page.
 */
package com.app.shipei;

import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseClickListener implements View.OnClickListener {
    // 外部类引用
    final HomeAdapter2.ItemViewHolder outer;
    private final JSONObject itemJson;

    PurchaseClickListener(HomeAdapter2.ItemViewHolder outer, JSONObject itemJson) {
        this.outer = outer;
        this.itemJson = itemJson;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new GoodDetailRequest2 and replaces the adapter's loader, so only
        // the latest request stays referenced.
        outer.adapter.loader = new GoodDetailRequest2(new PurchaseCallback(this));

        try {
            // getString throws if "itemid" or "activityId" is absent. The dialog is then never
            // shown, and the catch shows "此商品已下架" instead.
            outer.adapter.loader.fetchDetail(itemJson.getString("itemid"), itemJson.getString("activityId"));
            outer.adapter.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
            DensityUtil.show("此商品已下架");
        }
    }
}
