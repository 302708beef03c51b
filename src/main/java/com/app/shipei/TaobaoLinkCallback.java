/*
 * Handles the goods detail reply for LoginCheckedBuyClickListener. Code 122 dismisses the loading
 * dialog and starts LoginLauncher. Any other code reads buy_url, buy_tkl and item_id from data. It
 * then adds the post's wenan as good_hfwa and its images as small_images, and passes everything to
 * ShortUrlFetcher, whose ShortLinkCallback2 dismisses the dialog.
 */
package com.app.shipei;

import android.widget.Toast;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaobaoLinkCallback implements GoodDetailRequest2.DetailCallback {
    final LoginCheckedBuyClickListener parent;
    private final JSONObject payload;

    TaobaoLinkCallback(LoginCheckedBuyClickListener parent, JSONObject payload) {
        this.parent = parent;
        this.payload = payload;
    }

    @Override
    public void onImages(List<String> imageUrls) {
    }

    @Override
    public void onArray(JSONArray dataArray) {
    }

    @Override
    public void onObject(JSONObject result, int code) {
        if (code == 122) {
            parent.owner.outer.loadingDialog.dismiss();
            new LoginLauncher(parent.owner.outer.context);
        } else {
            try {
                // optString gives empty strings for missing link fields; only a missing data
                // object or images array throws.
                String buyUrl = result.getJSONObject("data").optString("buy_url");
                String buyUrl2 = result.getJSONObject("data").optString("buy_tkl");
                String itemId = result.getJSONObject("data").optString("item_id");
                result.getJSONObject("data").put("good_hfwa", payload.optString("wenan"));
                result.getJSONObject("data").put("small_images", payload.getJSONArray("images"));
                new ShortUrlFetcher(buyUrl, buyUrl2, itemId, new ShortLinkCallback2(this, result));
            } catch (JSONException e) {
                // On that failure the chain stops here, so this branch dismisses the dialog itself
                // and shows a toast.
                e.printStackTrace();
                parent.owner.outer.loadingDialog.dismiss();
                Toast.makeText(parent.owner.outer.context, "获取资料失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
