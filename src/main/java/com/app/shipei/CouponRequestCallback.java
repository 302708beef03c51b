/*
 * Receives the detail result for a coupon row and dismisses the adapter's loading dialog in both
 * branches. Status 122 creates a LoginLauncher with the adapter's context. Any other status opens
 * the okxiangqing activity with the whole result serialized into the "json2" extra. Array and
 * image results are ignored.
 */
package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CouponRequestCallback implements GoodDetailRequest2.DetailCallback {
    final CouponItemClickListener listener;
    
    CouponRequestCallback( CouponItemClickListener listener){
        this.listener = listener;
    }
    
    @Override
    public void onObject(JSONObject result, int status) {
        if(status == 122){
            listener.holder.outer.loadingDialog.dismiss();
            // Only the constructor is called; the instance is not kept.
            new LoginLauncher(listener.holder.outer.context);
        }else {
            listener.holder.outer.loadingDialog.dismiss();
            Intent i = new Intent(listener.holder.outer.context, okxiangqing.class);
            // The receiving activity gets the result as a JSON string, not as an object.
            i.putExtra("json2",result.toString());
            listener.holder.outer.context.startActivity(i);
        }
    }

    @Override
    public void onArray(JSONArray array) {
    }

    @Override
    public void onImages(List<String> images) {
    }
}
