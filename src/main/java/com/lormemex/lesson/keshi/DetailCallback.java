/*
 * Stores an item-detail response for oku8d2du7269u8f66u660eu7ec6 in the adapter's detailsByItemId
 * map, keyed by data.item_id, then recomputes totals and redraws. The array and image callbacks do
 * nothing.
 */
package com.lormemex.lesson.keshi;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.history.db.BrowseCartDb;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

class DetailCallback implements GoodDetailRequest2.DetailCallback {
    final oku8d2du7269u8f66u660eu7ec6 owner;

    DetailCallback(oku8d2du7269u8f66u660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public void onObject(JSONObject json, int code) {
        // Only a 200 response is also saved to BrowseCartDb; other codes are kept in memory only.
        if (code == 200) {
            try {
                BrowseCartDb.getInstance(owner.getContext()).saveItem(json.getJSONObject("data").getString("item_id"), json.getJSONObject("data").toString());
                owner.adapter.detailsByItemId.put(json.getJSONObject("data").getString("item_id"), json.getJSONObject("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                owner.adapter.detailsByItemId.put(json.getJSONObject("data").getString("item_id"), json.getJSONObject("data"));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        owner.updateTotals();
        owner.adapter.refreshAll();
    }

    @Override
    public void onImages(List<String> list) {
    }

    @Override
    public void onArray(JSONArray array) {
    }
}
