/*
 * On a loaded goods detail object, dismisses the feed adapter's loading dialog and opens
 * okxiangqingpdd with the JSON string in "json2", then applies the slide-in-from-top transition;
 * onArrayLoaded does nothing.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.productdetail.okxiangqingpdd;
import com.selveren.goods.GoodDetailLoader;
import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.json.JSONObject;

class PddDetailCallback implements GoodDetailLoader.Callback {
    final ProductFeedAdapter outer;

    PddDetailCallback(ProductFeedAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onObjectLoaded(JSONObject goodsData) {
        outer.loadingDialog.dismiss();
        Intent intent = new Intent(outer.context, okxiangqingpdd.class);
        intent.putExtra("json2", goodsData.toString());
        // The transition call casts the context to Activity with no try around it, so this
        // callback needs an Activity context.
        outer.context.startActivity(intent);
        ((Activity) outer.context).overridePendingTransition(R.anim.ok_xinshangpin_slide_in_top, android.R.anim.fade_out);
    }

    @Override
    public void onArrayLoaded(JSONArray arr) {
    }
}
