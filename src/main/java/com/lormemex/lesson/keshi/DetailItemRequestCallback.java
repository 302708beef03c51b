/*
 * Handles a detail response for one favorite. The response's "data" object goes into the adapter's
 * favoriteMap under its item_id, and on code 200 it is also saved to BrowseCartDb. After that, the
 * owner and adapter always refresh. The array and image callbacks ignore their input.
 */
package com.lormemex.lesson.keshi;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.history.db.BrowseCartDb;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

class DetailItemRequestCallback implements GoodDetailRequest2.DetailCallback {
    final FavoritesView owner;

    DetailItemRequestCallback(FavoritesView owner) {
        this.owner = owner;
    }

    @Override
    public void onArray(JSONArray array) {

    }

    @Override
    public void onObject(JSONObject result, int code) {
        // Only code 200 writes to the local database. Any other code still stores whatever "data"
        // object came back in the map.
        if (code == 200) {
            try {
                BrowseCartDb.getInstance(owner.getContext()).saveItem(result.getJSONObject("data").getString("item_id"), result.getJSONObject("data").toString());
                owner.adapter.favoriteMap.put(result.getJSONObject("data").getString("item_id"), result.getJSONObject("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                owner.adapter.favoriteMap.put(result.getJSONObject("data").getString("item_id"), result.getJSONObject("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.onDataChanged();
        owner.adapter.refreshItems();
    }

    @Override
    public void onImages(List<String> images) {

    }
}
