package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class BuyResultCallback implements GoodDetailRequest2.DetailCallback {
    final BuyClickListener outer;

    BuyResultCallback(BuyClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onArray(JSONArray data) {
    }

    @Override
    public void onObject(JSONObject data, int flag) {
        // Flag 122 is the only case that skips the detail screen. Every other flag treats data as
        // the detail object.
        if (flag == 122) {
            outer.holder.adapter.progressDialog.dismiss();
            new LoginLauncher(outer.holder.adapter.context);
        } else {
            outer.holder.adapter.progressDialog.dismiss();
            Intent intent = new Intent(outer.holder.adapter.context, okxiangqing.class);
            // The whole reply object is serialized into the json2 extra for okxiangqing.
            intent.putExtra("json2", data.toString());
            outer.holder.adapter.context.startActivity(intent);
        }
    }

    @Override
    public void onImages(List<String> urls) {
    }
}
