/*
 * Receives GoodDetailLoader results for okxiangqingpdd. An array result replaces the adapter's
 * list and redraws it, while an object result binds the good's data and then hides the loading
 * dialog.
 */
package com.lormemex.productdetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.selveren.goods.GoodDetailLoader;

class BrandDataCallback implements GoodDetailLoader.Callback {final okxiangqingpdd owner;
    BrandDataCallback(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
            public void onArrayLoaded(JSONArray jsonArray) {
                // A fresh list is built on each call, so earlier entries are dropped rather than
                // appended; a malformed element is logged and skipped, and the rest still load.
                owner.adapter.dataList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        owner.adapter.dataList.add(jsonArray.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                owner.adapter.refreshAll();
            }
            @Override
            public void onObjectLoaded(JSONObject jsonObject) {
                owner.bindGoodData(jsonObject, false);
                owner.loadingDialog.dismiss();
            }
        }
