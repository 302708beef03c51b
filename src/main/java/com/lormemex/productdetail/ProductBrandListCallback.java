/*
 * Feeds brand goods pages from BrandGoodsLoader into the okxiangqingpinpai adapter.
 * onBrandGoodsLoaded replaces bottomItems with the first page and turns the footer on.
 * onGoodsLoaded appends each further page. Both methods treat a page of exactly 20 items as a sign
 * that more pages exist: they set the adapter's loading state and pendingLoad to true. Both then
 * clear autoLoad so another load can begin.
 */
package com.lormemex.productdetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.goods.BrandGoodsLoader;

class ProductBrandListCallback implements BrandGoodsLoader.BrandGoodsCallback {

    final okxiangqingpinpai productActivity;

    ProductBrandListCallback(okxiangqingpinpai detailActivity) {
        this.productActivity = detailActivity;
    }

    @Override
    public void onGoodsLoaded(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                // An entry that is not a JSON object is skipped after logging, so the list may
                // hold fewer items than the array.
                productActivity.adapter.bottomItems.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        productActivity.adapter.setFooterVisible(true);
        // Example: a page of 20 keeps paging enabled, while a page of 13 (or 0) sets the loading
        // state and pendingLoad to false.
        if(array.length() == 20){
            productActivity.adapter.setLoadingState(true);
            productActivity.pendingLoad = true;
        }else{
            productActivity.adapter.setLoadingState(false);
            productActivity.pendingLoad = false;
        }
        productActivity.adapter.notifyDataSetChanged();
        productActivity.autoLoad = false;
    }

    @Override
    public void onBrandDetailLoaded(JSONObject jobj, String text) {
    }

    @Override
    public void onBrandGoodsLoaded(JSONArray array) {
        // A fresh list is built here, so a reload drops items appended by earlier onGoodsLoaded
        // calls.
        productActivity.adapter.bottomItems = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                productActivity.adapter.bottomItems.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        productActivity.adapter.setShowFooter(true);
        productActivity.adapter.setFooterVisible(true);
        if(array.length() == 20){
            productActivity.adapter.setLoadingState(true);
            productActivity.pendingLoad = true;
        }else{
            productActivity.adapter.setLoadingState(false);
            productActivity.pendingLoad = false;
        }
        productActivity.adapter.notifyDataSetChanged();
        productActivity.autoLoad = false;
    }
}
