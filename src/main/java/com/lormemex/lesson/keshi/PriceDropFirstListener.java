/*
 * Handles one step of a walk through owner.dataList, driven by owner.index. For an item fetched
 * with a non-empty id and title, it writes the item's JSON to RecordDatabase with kind 1, and it
 * sets owner.done when good_price_last_coupon is below the stored jiarujiage. It then moves on to
 * the next item via loadNext.
 */
package com.lormemex.lesson.keshi;

import com.common.util.AppContext;
import com.lormemex.history.db.RecordDatabase;
import com.lormemex.zsq.net.account.ItemDetailFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PriceDropFirstListener implements ItemDetailFetcher.ItemCallback {
    final HomePage.TaskLoader owner;

    PriceDropFirstListener(HomePage.TaskLoader priceWatchTask) {
        owner = priceWatchTask;
    }

    @Override
    public void onDataArray(JSONArray jSONArray) {
    }

    @Override
    public void onDataObject(JSONObject jSONObject) {
        try {
            String string = jSONObject.getJSONObject("data").getString("good_id");
            double optDouble = jSONObject.getJSONObject("data").optDouble("good_price_last_coupon");
            // Compares against the entry at the current index, so index must not move until this
            // callback ends.
            double optDouble2 = owner.dataList.get(owner.index).getJSONObject("data").optDouble("jiarujiage");
            // An unknown current price never counts as a drop
            if (Double.isNaN(optDouble)) {
                optDouble = 9.9999999E7d;
            }
            // A missing stored price becomes 0, so no current price at or above zero can be lower.
            // Example: stored 30 and current 25 sets done; stored NaN and current 25 does not.
            if (Double.isNaN(optDouble2)) {
                optDouble2 = 0.0d;
            }
            if (string.length() > 0 && jSONObject.getJSONObject("data").getString("good_title").length() > 0) {
                RecordDatabase.getInstance(AppContext.getContext()).updateRecord(string, jSONObject.toString(), 1);
                // done is only ever set here, never cleared, so one drop anywhere in the walk
                // keeps it true.
                if (optDouble < optDouble2) {
                    owner.done = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also runs after a JSONException, so one bad item never stalls the walk through
        // owner.dataList.
        owner.index++;
        owner.loadNext();
    }

    @Override
    public void onRecommendArray(JSONArray jSONArray) {
    }
}
