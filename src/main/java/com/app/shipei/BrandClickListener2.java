/*
 * Requests a brand's details when a brand tile is tapped, storing the loader on the adapter and
 * showing the loading dialog until BrandResultCallback answers.
 */
package com.app.shipei;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class BrandClickListener2 implements View.OnClickListener {
    final ProductListAdapter2.BrandViewHolder holder;
    private final JSONObject brand;

    BrandClickListener2(ProductListAdapter2.BrandViewHolder holder, JSONObject brand) {
        this.holder = holder;
        this.brand = brand;
    }

    @Override
    public void onClick(View v) {
        this.holder.outer.brandLoader = new com.lormemex.zsq.net.goods.BrandGoodsLoader("",
            new BrandResultCallback(this));
        try {
            // Without "brandId" getString throws, the request is skipped and the dialog never
            // appears.
            this.holder.outer.brandLoader.requestBrandDetail(this.brand.getString("brandId"));
            this.holder.outer.loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
