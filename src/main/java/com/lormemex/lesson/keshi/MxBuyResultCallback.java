/*
 * Handles the goods-detail response for a buy click made through MxBuyClickListener. It reaches
 * the item view as owner.owner to get the loading indicator and the context.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * DetailCallback that hides the loading indicator, then starts the login flow on code 122
 * or launches the detail view otherwise.
 */
class MxBuyResultCallback implements GoodDetailRequest2.DetailCallback {
    /**
     * The listener that created this callback. Its own owner is the item view whose indicator and
     * context are used.
     */
    final MxBuyClickListener owner;

    MxBuyResultCallback(MxBuyClickListener mxBuyClickListener) {
        owner = mxBuyClickListener;
    }

    @Override
    public void onImages(List<String> images) {
    }

    @Override
    public void onArray(JSONArray array) {
    }

    @Override
    public void onObject(JSONObject jSONObject, int code) {
        // Any code other than 122 opens the detail screen, including codes other than 200 and 116.
        if (code == 122) {
            owner.owner.brandHelper.dismiss();
            new LoginLauncher(owner.owner.getContext());
        } else {
            owner.owner.brandHelper.dismiss();
            Intent intent = new Intent(owner.owner.getContext(), okxiangqing.class);
            // The whole response object is passed as a string under the key json2.
            intent.putExtra("json2", jSONObject.toString());
            owner.owner.getContext().startActivity(intent);
        }
    }
}
