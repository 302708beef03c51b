/*
 * Handles the detail object from ItemDetailFetcher by dismissing the owner's loading dialog,
 * opening okxiangqingjd with the object's JSON text as json2, and finishing the owner. Unlike
 * JdDetailCallback it ignores sortMode, and the array callbacks do nothing.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lormemex.zsq.net.account.ItemDetailFetcher;

class JdOpenCallback implements ItemDetailFetcher.ItemCallback {
    final Caotao owner;

    JdOpenCallback(Caotao target) {
        owner = target;
    }
    @Override
    public void onDataObject(JSONObject dataObject) {
        owner.loadingDialog.dismiss();
        Intent intent = new Intent(owner, okxiangqingjd.class);
        intent.putExtra("json2", dataObject.toString());
        owner.startActivity(intent);
        owner.finish();
    }

    @Override
    public void onDataArray(JSONArray dataArray) {
    }

    @Override
    public void onRecommendArray(JSONArray array) {
    }
}
