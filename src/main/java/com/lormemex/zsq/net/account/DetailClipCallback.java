/*
 * Turns a product detail response into the good JSON that GoodClipRequest hands to its
 * ClipCallback. Only onObject acts. When the code is not 200, or any needed field is missing, it
 * falls back to request.dataJson, which was saved before the detail load started.
 */
package com.lormemex.zsq.net.account;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailClipCallback implements GoodDetailRequest2.DetailCallback {
    final GoodClipRequest request;

    DetailClipCallback(GoodClipRequest request) {
        this.request = request;
    }

    @Override
    public void onImages(List<String> list) {
    }

    @Override
    public void onArray(JSONArray arr) {
    }

    @Override
    public void onObject(JSONObject object, int myType) {
        // This covers the 0 that ResultHandler sends, so onClipResult is called exactly once on
        // every path.
        if (myType != 200) {
            request.callback.onClipResult(request.activity, request.clipText, request.dataJson);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject good = new JSONObject();
            JSONObject info = new JSONObject();
            info.put("", true);
            info.put("message", "");
            jsonObject.put("info", info);
            jsonObject.put("code", 200);
            good.put("good_type", 0);
            good.put("coupon_url", "");
            // data must contain item_id, title, main_image and price as strings; if any is
            // missing, JSONException sends the fallback instead.
            good.put("good_item_id", object.getJSONObject("data").getString("item_id"));
            good.put("good_title", object.getJSONObject("data").getString("title"));
            good.put("good_main_image", object.getJSONObject("data").getString("main_image"));
            good.put("good_price", object.getJSONObject("data").getString("price"));
            good.put("coupon_activity_id", "");
            good.put("coupon_price", 0);
            good.put("coupon_start_time", 0);
            good.put("coupon_end_time", 0);
            // The coupon fields are zero, so the price after coupon equals the plain price.
            good.put("price_last_coupon", object.getJSONObject("data").getString("price"));
            jsonObject.put("data", good);
            // Only the good object is delivered, shaped like ItemClipCallback's output but with
            // good_type 0.
            request.callback.onClipResult(request.activity, request.clipText, good.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            request.callback.onClipResult(request.activity, request.clipText, request.dataJson);
        }
    }
}
