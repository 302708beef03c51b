/*
 * Handles the result of an item detail fetch. onDataObject dismisses the feed adapter's loading
 * dialog and opens okxiangqingjd with the detail, sliding in from the top; the two array callbacks
 * do nothing.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.productdetail.okxiangqingjd;
import com.lormemex.zsq.net.account.ItemDetailFetcher;
import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.json.JSONObject;

class JdDetailCallback implements ItemDetailFetcher.ItemCallback {
    final ProductFeedAdapter outer;

    JdDetailCallback(ProductFeedAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onDataObject(JSONObject data) {
        outer.loadingDialog.dismiss();
        Intent intent = new Intent(outer.context, okxiangqingjd.class);
        // JSONObject is not Parcelable, so the detail travels as a string under "json2" and has to
        // be parsed again by the receiving screen.
        intent.putExtra("json2", data.toString());
        outer.context.startActivity(intent);
        ((Activity) outer.context).overridePendingTransition(R.anim.ok_xinshangpin_slide_in_top, android.R.anim.fade_out);
    }

    @Override
    public void onDataArray(JSONArray arr) {
    }

    @Override
    public void onRecommendArray(JSONArray arr) {
    }
}
