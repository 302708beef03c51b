/*
 * Receives the product detail reply that ProductClickListener requested. It reaches the adapter
 * through the clicked holder and hides the adapter's loading dialog before acting on the reply. An
 * index of 122 constructs a LoginLauncher. Any other index opens okxiangqing with the reply JSON
 * as the "json2" string extra.
 */
package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// ====================================================================
// Net request callback
// ====================================================================

class ExchangeResultHandler
    implements GoodDetailRequest2.DetailCallback
{
    final ProductClickListener clickListener;

    ExchangeResultHandler(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Array and image replies are ignored; only onObject dismisses the dialog.
     */
    @Override
    public void onArray(JSONArray array) {
    }

    @Override
    public void onImages(List<String> images) {
    }

    @Override
    public void onObject(JSONObject json, int index) {
        if (index == 122) {
            clickListener.holder.outer.loadingDialog.dismiss();
            new LoginLauncher(clickListener.holder.outer.ctx);
        } else {
            clickListener.holder.outer.loadingDialog.dismiss();
            Intent i = new Intent(clickListener.holder.outer.ctx, okxiangqing.class);
            i.putExtra("json2", json.toString());
            clickListener.holder.outer.ctx.startActivity(i);
        }
    }
}
