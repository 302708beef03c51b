/*
 * Handles the goods-detail reply for the reward-post copy button. Status 122 closes the loading
 * dialog and launches the login flow. Any other status copies the item's "images" into the reply
 * data and asks for a short URL built from the buy link, tkl and item id. The result goes to
 * ShortLinkResultCallback, which also dismisses the dialog; a JSON failure here dismisses it and
 * shows a failure toast.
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

class ItemDetailCallback2 implements GoodDetailRequest2.DetailCallback {
    /**
     * Listener whose holder gives access to the adapter, its dialog and the comment text used
     * later.
     */
    final CopyButtonClickListener parent;
    private final JSONObject itemJson;

    ItemDetailCallback2(CopyButtonClickListener parent, JSONObject itemJson) {
        this.parent = parent;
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

        if (status == 122) {
            parent.holder.adapter.loadingDialog.dismiss();
            new LoginLauncher(parent.holder.adapter.context);
        } else {
            try {
                String url = msg.getJSONObject("data").optString("buy_url");
                String tkl = msg.getJSONObject("data").optString("buy_tkl");
                String id = msg.getJSONObject("data").optString("item_id");
                // Must run before the fetch so ShortLinkResultCallback gets the reply with
                // small_images already set; itemJson is the detail JSON passed to the click
                // listener.
                msg.getJSONObject("data").put("small_images", itemJson.getJSONArray("images"));

                new ShortUrlFetcher(url, tkl, id, new ShortLinkResultCallback(this, msg));
            } catch (JSONException e) {
                e.printStackTrace();
                parent.holder.adapter.loadingDialog.dismiss();
                Toast.makeText(parent.holder.adapter.context, "获取资料失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
