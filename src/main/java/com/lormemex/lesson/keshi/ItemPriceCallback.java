/*
 * Handles one item-detail response in a sequential walk run by HomePage.TaskLoader. It stores the
 * response in RecordDatabase under item_id, with 0 as the last argument. It then compares the new
 * price_last_coupon with the jiarujiage stored on the loader's current item and flags the loader
 * when the new price is lower. Finally it advances index and asks the loader for the next item.
 */
package com.lormemex.lesson.keshi;

import java.util.List;

import com.common.util.AppContext;
import com.lormemex.history.db.RecordDatabase;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemPriceCallback implements GoodDetailRequest2.DetailCallback {
    final HomePage.TaskLoader callback;

    ItemPriceCallback(HomePage.TaskLoader callback) {
        this.callback = callback;
    }

    @Override
    public void onObject(JSONObject request, int queryCode) {
        try {
            String itemId = request.getJSONObject("data").getString("item_id");

            // parseDouble accepts the text "NaN". The checks below turn that into 99999999 for the
            // new price and 0 for the stored one, so a NaN on either side never sets done. A
            // missing field gives an empty string, which throws NumberFormatException instead.
            double itemPrice = Double.parseDouble(request.getJSONObject("data").optString("price_last_coupon"));
            double base1 = Double.parseDouble(callback.dataList.get(callback.index).getJSONObject("data").optString("jiarujiage"));

            if (Double.isNaN(itemPrice)) {
                itemPrice = 99999999;
            }
            if (Double.isNaN(base1)) {
                base1 = 0;
            }

            // The record is written only when both item_id and title are non-empty. Otherwise the
            // price comparison is skipped too.
            if (itemId.length() > 0 && request.getJSONObject("data").getString("title").length() > 0) {

                RecordDatabase database = RecordDatabase.getInstance(AppContext.get());
                database.updateRecord(itemId, request.toString(), 0);
                // done is set when price_last_coupon is below the stored jiarujiage, e.g. 79.9
                // below 89; it is never cleared here.
                if (itemPrice < base1) {
                    callback.done = true;
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // index advances and loadNext() runs even after a JSON error, so one bad item does not stop
        // the walk.
        callback.index++;
        callback.loadNext();
    }

    @Override
    public void onArray(JSONArray request) {

    }

    @Override
    public void onImages(List<String> images) {

    }
}
