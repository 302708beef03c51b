/*
 * Turns the category list from GoodListLoader into the owner's parallel tabNames and tabKeys
 * arrays, then builds the tabs and dismisses the loading view; an empty list closes the owner
 * instead.
 */
package com.selveren.goods;

import org.json.JSONArray;
import org.json.JSONException;

class CategoryCallback implements GoodListLoader.ListCallback {
    final Pinduoduoyh owner;

    CategoryCallback(Pinduoduoyh pinduoduoyh) {
        this.owner = pinduoduoyh;
    }

    @Override
    public void onCategories(JSONArray categories) {
        // GoodListLoader also passes an empty array when the category response fails to parse, so
        // a failed load ends in finish().
        if (categories.length() > 0) {
            owner.tabNames = new String[categories.length() + 1];
            owner.tabKeys = new String[categories.length() + 1];
            // Slot 0 is a fixed first tab with an empty key, so category i lands at i + 1; three
            // categories give arrays of length 4.
            owner.tabNames[0] = "全部";
            owner.tabKeys[0] = "";
            for (int i = 0; i < categories.length(); i++) {
                try {
                    owner.tabNames[i + 1] = categories.getJSONObject(i).optString("name");
                    owner.tabKeys[i + 1] = categories.getJSONObject(i).optString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Blank placeholders keep both arrays aligned with the category indices.
                    owner.tabNames[i + 1] = "";
                    owner.tabKeys[i + 1] = "";
                }
            }
            owner.setupTabs();
            owner.loadingView.dismiss();

        } else {


            owner.loadingView.dismiss();
            owner.finish();
        }
    }

    @Override
    public void onGoodsPage(JSONArray goods) {

    }

    @Override
    public void onGoodsMore(JSONArray moreGoods) {

    }
}
