/*
 * Turns the brand category list into BrandTabView's tab titles and type ids, then builds the tabs
 * and closes the loading dialog.
 */
package com.lormemex.zsq.net.goods;

import org.json.JSONArray;
import org.json.JSONException;

class TabDataCallback implements BrandLoader.BrandCallback {
    final BrandTabView owner;
    TabDataCallback(BrandTabView view) {
        this.owner = view;
    }
    @Override
    public void onBrandCategoriesLoaded(JSONArray categories) {
        if (categories.length() > 0) {
            // Slot 0 is the fixed featured tab; loaded categories follow it
            owner.titles = new String[categories.length() + 1];
            owner.typeIds = new String[categories.length() + 1];
            owner.titles[0] = "精选";
            owner.typeIds[0] = "";
            // With 3 categories, both arrays get 4 slots, and indices 1 to 3 are filled here.
            for (int i = 0; i < categories.length(); i++) {
                try {
                    owner.titles[i + 1] = categories.getJSONObject(i).optString("title");
                    owner.typeIds[i + 1] = categories.getJSONObject(i).optString("typeId");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An entry that fails still gets a tab with a fallback title and an empty type
                    // id, so the two arrays stay aligned.
                    owner.titles[i + 1] = "未知";
                    owner.typeIds[i + 1] = "";
                }
            }
            owner.refresh();
            owner.loadingDialog.dismiss();
            return;
        }
        // With no categories, the two default tabs are kept.
        owner.loadingDialog.dismiss();
        owner.refresh();
    }
    @Override
    public void onBrandGoodsPageLoaded(JSONArray goodsList, String categoryId) {
    }
    @Override
    public void onBrandGoodsLoaded(JSONArray goodsList, String categoryId, int page) {
    }
}
