/*
 * Receives the result of a detail request started by ProductClickListener and closes the adapter's
 * loading dialog. For an ordinary result it then opens the okxiangqing activity with the response
 * JSON in extra json2.
 */
package com.tellelor.hengxiahuadong;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;
import com.lormemex.zzb.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PurchaseCallback implements GoodDetailRequest2.DetailCallback {

    final ProductClickListener clickListener;

    PurchaseCallback(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onImages(List<String> list) {

    }

    @Override
    public void onArray(JSONArray array) {

    }

    @Override
    public void onObject(JSONObject object, int code) {
        // Result code 122 takes the other branch: a LoginLauncher is constructed with the adapter
        // context, and no detail screen opens.
        if (code == 122) {
            clickListener.adapter.loadingDialog.dismiss();
            new LoginLauncher(clickListener.adapter.context);
            return;
        }

        clickListener.adapter.loadingDialog.dismiss();
        Intent intent = new Intent(clickListener.adapter.context, okxiangqing.class);
        intent.putExtra("json2", object.toString());
        // The adapter context must be an Activity, because the next line casts it to set the
        // transition animation.
        clickListener.adapter.context.startActivity(intent);
        ((Activity) clickListener.adapter.context).overridePendingTransition(R.anim.ok_xinshangpin_slide_in_top, android.R.anim.fade_out);
    }
}
