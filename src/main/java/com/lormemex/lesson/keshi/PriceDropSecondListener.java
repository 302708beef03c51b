/*
 * Does the same step as PriceDropFirstListener, but for items fetched through GoodDetailLoader,
 * and records them with kind 2. It compares the fetched good_price_last_coupon with the stored
 * jiarujiage of the entry at owner.index, sets owner.done on a drop, then advances the index and
 * calls loadNext.
 */
package com.lormemex.lesson.keshi;

import com.common.util.AppContext;
import com.lormemex.history.db.RecordDatabase;
import com.selveren.goods.GoodDetailLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PriceDropSecondListener implements GoodDetailLoader.Callback {
    final HomePage.TaskLoader owner;

    PriceDropSecondListener(HomePage.TaskLoader priceWatchTask) {
        owner = priceWatchTask;
    }

    @Override
    public void onArrayLoaded(JSONArray jSONArray) {
    }

    @Override
    public void onObjectLoaded(JSONObject jSONObject) {
        try {
            String string = jSONObject.getJSONObject("data").getString("good_id");
            double optDouble = jSONObject.getJSONObject("data").optDouble("good_price_last_coupon");
            double optDouble2 = owner.dataList.get(owner.index).getJSONObject("data").optDouble("jiarujiage");
            // An unknown current price never counts as a drop
            if (Double.isNaN(optDouble)) {
                optDouble = 9.9999999E7d;
            }
            // A NaN stored price becomes 0; e.g. stored 40 and current 39.5 is a drop, while
            // stored NaN and current 10 is not.
            if (Double.isNaN(optDouble2)) {
                optDouble2 = 0.0d;
            }
            // Items with an empty id or title are neither stored nor compared, but the walk still
            // advances.
            if (string.length() > 0 && jSONObject.getJSONObject("data").getString("good_title").length() > 0) {
                RecordDatabase.getInstance(AppContext.getContext()).updateRecord(string, jSONObject.toString(), 2);
                if (optDouble < optDouble2) {
                    owner.done = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so a malformed response never stops the walk.
        owner.index++;
        owner.loadNext();
    }
}
