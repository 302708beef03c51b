/*
 * Opens okxiangqingpinpai once brand details arrive, dismissing the dialog that
 * BrandClickListener2 showed.
 */
package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqingpinpai;

import org.json.JSONArray;
import org.json.JSONObject;

class BrandResultCallback implements com.lormemex.zsq.net.goods.BrandGoodsLoader.BrandGoodsCallback {
    private final BrandClickListener2 listener;

    BrandResultCallback(BrandClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onBrandDetailLoaded(JSONObject response, String brandId) {
        // Unlike the goods callbacks there is no status check here; every reply opens the brand
        // screen.
        this.listener.holder.outer.loadingDialog.dismiss();
        Intent intent = new Intent(this.listener.holder.outer.context, okxiangqingpinpai.class);
        intent.putExtra("json2", response.toString());
        // brandId is the value the loader passes to this callback, sent alongside the serialized
        // reply.
        intent.putExtra("brandId", brandId);
        this.listener.holder.outer.context.startActivity(intent);
    }

    @Override
    public void onGoodsLoaded(JSONArray array) {
    }

    @Override
    public void onBrandGoodsLoaded(JSONArray array) {
    }
}
