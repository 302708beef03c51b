/*
 * Turns an ItemDetailFetcher result into the good JSON that GoodClipRequest hands to its
 * ClipCallback, with good_type 1 and zeroed coupon fields.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemClipCallback implements ItemDetailFetcher.ItemCallback {
    final GoodClipRequest request;

    ItemClipCallback(GoodClipRequest request) {
        this.request = request;
    }

    @Override
    public void onDataObject(JSONObject jsonObject) {
        JSONObject message = new JSONObject();
        JSONObject json = new JSONObject();
        JSONObject info = new JSONObject();
        try {
            info.put("", true);
            info.put("message", "");
            json.put("good_type", 1);
            // good_id is read with get, so any JSON type passes through. The other fields are
            // required strings, except coupon_url, which defaults to empty.
            json.put("good_item_id", jsonObject.getJSONObject("data").get("good_id"));
            json.put("good_title", jsonObject.getJSONObject("data").getString("good_title"));
            json.put("good_main_image", jsonObject.getJSONObject("data").getString("good_main_image"));
            json.put("good_price", jsonObject.getJSONObject("data").getString("good_price"));
            json.put("coupon_url", jsonObject.getJSONObject("data").optString("coupon_url"));
            json.put("coupon_activity_id", "");
            json.put("coupon_price", 0);
            json.put("coupon_start_time", 0);
            json.put("coupon_end_time", 0);
            // The price after coupon comes from the server, not from coupon_price.
            json.put("price_last_coupon", jsonObject.getJSONObject("data").getString("good_price_last_coupon"));
            message.put("info", info);
            message.put("data", json);
            message.put("code", 200);
            // Only the data object is delivered; the info and code wrapper is not.
            request.callback.onClipResult(request.activity, request.clipText, message.getJSONObject("data").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataArray(JSONArray arr) {
    }

    @Override
    public void onRecommendArray(JSONArray arr) {
    }
}
