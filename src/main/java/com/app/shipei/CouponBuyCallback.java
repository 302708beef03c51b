/*
 * Receives the goods detail reply started by CouponBuyClickListener; only onObject acts, and the
 * image and array callbacks are empty. Both branches dismiss the loading dialog that the click
 * showed. Code 122 hands over to LoginLauncher. Any other code opens okxiangqing with the whole
 * result serialized into the "json2" extra.
 */
package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CouponBuyCallback implements GoodDetailRequest2.DetailCallback {
    final CouponBuyClickListener parent;

    CouponBuyCallback(CouponBuyClickListener parent) {
        this.parent = parent;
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
            parent.owner.outer.loadingDialog.dismiss();
            Intent intent1 = new Intent(parent.owner.outer.context, okxiangqing.class);
            intent1.putExtra("json2", result.toString());
            parent.owner.outer.context.startActivity(intent1);
        }
    }
}
