/*
 * Handles the goods-detail reply for a copy-or-buy click. It either sends the user to login, or it
 * reads the buy link, tkl and item id from the reply and starts a short-URL request whose result
 * goes to BuyLinkResultCallback. The loading dialog opened for the request is dismissed here on
 * the login and error paths, and by BuyLinkResultCallback on the success path.
 */
package com.app.shipei;

import android.widget.Toast;

import java.util.List;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情回调：取得购买链接后再请求短链接。
 */
class BuyLinkFetchCallback implements GoodDetailRequest2.DetailCallback {
    /**
     * Click listener whose owner holds the adapter that supplies the loading dialog and context
     * used on every path here.
     */
    final CopyOrBuyClickListener outer;
    /**
     * Item JSON whose "images" array is copied into the reply's data object.
     */
    private final JSONObject itemJson;

    BuyLinkFetchCallback(CopyOrBuyClickListener outer, JSONObject itemJson) {
        this.outer = outer;
        this.itemJson = itemJson;
    }

    @Override
    public void onImages(List<String> imgResults) {

    }

    @Override
    public void onArray(JSONArray jsonArray) {

    }

    @Override
    public void onObject(JSONObject msg, int status) {

        // Status 122 ends the flow here: no short URL is requested and the login flow is launched
        // instead.
        if (status == 122) {
            outer.owner.adapter.loadingDialog.dismiss();
            new LoginLauncher(outer.owner.adapter.context);
        } else {
            try {
                String url = msg.getJSONObject("data").optString("buy_url");
                String tkl = msg.getJSONObject("data").optString("buy_tkl");
                String id = msg.getJSONObject("data").optString("item_id");
                // Runs before the short-URL request so the reply handed on already carries
                // small_images; if itemJson has no "images" array, the JSONException below stops
                // the request.
                msg.getJSONObject("data").put("small_images", itemJson.getJSONArray("images"));

                new ShortUrlFetcher(url, tkl, id, new BuyLinkResultCallback(this, msg));
            } catch (JSONException e) {
                e.printStackTrace();
                outer.owner.adapter.loadingDialog.dismiss();
                Toast.makeText(outer.owner.adapter.context, "获取资料失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
