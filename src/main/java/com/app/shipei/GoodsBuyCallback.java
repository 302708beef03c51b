/*
 * Handles the goods detail reply for GoodsBuyClickListener2. Code 122 dismisses the loading dialog
 * and starts LoginLauncher. Any other code copies the post's "images" array into the result's data
 * object as small_images, then opens okxiangqing with the result as "json2".
 */
package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsBuyCallback implements GoodDetailRequest2.DetailCallback {
    /**
     * The post whose images list is merged into the detail reply.
     */
    private final JSONObject postJson;
    final GoodsBuyClickListener2 parent;

    GoodsBuyCallback(GoodsBuyClickListener2 parent, JSONObject postJson) {
        this.parent = parent;
        this.postJson = postJson;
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
                // If data or images is missing, the exception is only logged; the dialog is still
                // dismissed and the screen still opens, with the result unchanged.
                result.getJSONObject("data").put("small_images", postJson.getJSONArray("images"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            parent.owner.outer.loadingDialog.dismiss();
            Intent intent2 = new Intent(parent.owner.outer.context, okxiangqing.class);
            intent2.putExtra("json2", result.toString());
            parent.owner.outer.context.startActivity(intent2);
        }
    }
}
