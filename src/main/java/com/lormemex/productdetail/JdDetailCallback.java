/*
 * Handles the detail object from ItemDetailFetcher: it dismisses the owner's loading dialog, opens
 * a detail screen with the object's JSON text as the json2 extra, then finishes the owner. The two
 * array callbacks do nothing.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lormemex.zsq.net.account.ItemDetailFetcher;

class JdDetailCallback implements ItemDetailFetcher.ItemCallback {
    final Caotao owner;

    JdDetailCallback(Caotao target) {
        owner = target;
    }

    @Override
    public void onDataArray(JSONArray dataArray) {
    }

    @Override
    public void onDataObject(JSONObject dataObject) {
        owner.loadingDialog.dismiss();
        Intent intent = new Intent(owner, okxiangqingjd.class);
        // With sortMode 2 the okxiangqingtj screen replaces okxiangqingjd and also gets leixing 1.
        if (owner.sortMode == 2) {
            intent = new Intent(owner, okxiangqingtj.class);
            intent.putExtra("leixing", 1);
        }
        intent.putExtra("json2", dataObject.toString());
        owner.startActivity(intent);
        owner.finish();
    }

    @Override
    public void onRecommendArray(JSONArray array) {
    }
}
