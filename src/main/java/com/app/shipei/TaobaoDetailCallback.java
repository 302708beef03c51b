/*
 * Handles a detail request result by its code. With 122 it dismisses the feed adapter's loading
 * dialog and constructs a LoginLauncher on its context instead of opening details. Any other code
 * opens okxiangqing with the JSON in "json2" and a slide-in-from-top transition; onArray and
 * onImages do nothing.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;
import com.lormemex.zzb.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TaobaoDetailCallback implements GoodDetailRequest2.DetailCallback {
    final ProductFeedAdapter outer;

    TaobaoDetailCallback(ProductFeedAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onObject(JSONObject data, int code) {
        if (code == 122) {
            outer. loadingDialog.dismiss();
            new LoginLauncher(outer. context);
        } else {
            // This path calls data.toString(), so data must be non-null for every code other than
            // 122.
            outer.loadingDialog.dismiss();
            Intent intent = new Intent(outer.context, okxiangqing.class);
            intent.putExtra("json2", data.toString());
            outer. context.startActivity(intent);
            ((Activity) outer.context).overridePendingTransition(R.anim.ok_xinshangpin_slide_in_top, android.R.anim.fade_out);
        }
    }

    @Override
    public void onArray(JSONArray arr) {
    }

    @Override
    public void onImages(List<String> images) {

    }
}
