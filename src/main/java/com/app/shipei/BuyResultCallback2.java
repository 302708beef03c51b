/*
 * Turns the detail reply for a GoodsBuyClickListener into navigation: LoginLauncher for status
 * 122, otherwise the okxiangqing screen with the reply as text.
 */
package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class BuyResultCallback2 implements com.lormemex.zsq.net.account.GoodDetailRequest2.DetailCallback {
    private final GoodsBuyClickListener listener;

    BuyResultCallback2(GoodsBuyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onObject(JSONObject response, int status) {
        // The dialog is dismissed on both branches, so the spinner shown by the click does not
        // outlive the reply.
        if (status == 122) {
            this.listener.holder.outer.loadingDialog.dismiss();
            new com.lormemex.zsq.net.account.LoginLauncher(this.listener.holder.outer.context);
        } else {
            this.listener.holder.outer.loadingDialog.dismiss();
            Intent intent = new Intent(this.listener.holder.outer.context, okxiangqing.class);
            intent.putExtra("json2", response.toString());
            this.listener.holder.outer.context.startActivity(intent);
        }
    }

    /**
     * Only onObject is used; image and array replies are dropped.
     */
    @Override
    public void onImages(List<String> images) {
    }

    @Override
    public void onArray(JSONArray array) {
    }
}
