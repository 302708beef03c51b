/*
 * Handles one item's detail response by caching its data object in the adapter's favoriteMap under
 * its item_id. On status 200 the same data is also saved to BrowseCartDb by id. Array and image
 * callbacks do nothing.
 */
package com.lormemex.lesson.keshi;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.history.db.BrowseCartDb;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

class ItemDetailCallback implements GoodDetailRequest2.DetailCallback {
    final FootprintView owner;

    ItemDetailCallback(FootprintView owner) {
        this.owner = owner;
    }

    @Override
    public void onObject(JSONObject obj, int status) {
        if (status == 200) {
            try {
                BrowseCartDb.getInstance(owner.getContext()).saveItem(obj.getJSONObject("data").getString("item_id"), obj.getJSONObject("data").toString());
                owner.adapter.favoriteMap.put(obj.getJSONObject("data").getString("item_id"), obj.getJSONObject("data"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            // On a non-200 status the data object is still read from the response, so the map
            // entry is filled without the database save.
            try {
                owner.adapter.favoriteMap.put(obj.getJSONObject("data").getString("item_id"), obj.getJSONObject("data"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // Runs after every outcome, including a JSONException, so the list redraws even when
        // nothing was cached.
        owner.updateViews();
        owner.adapter.refreshItems();
    }

    @Override
    public void onArray(JSONArray arr) {
    }

    @Override
    public void onImages(List<String> images) {
    }
}
