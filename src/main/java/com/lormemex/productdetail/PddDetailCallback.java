/*
 * Handles the detail object from GoodDetailLoader: it closes the owner's loading dialog, opens
 * okxiangqingpdd with the object's JSON text as json2, and finishes the owner. The array callback
 * does nothing.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

import com.selveren.goods.GoodDetailLoader;

class PddDetailCallback implements GoodDetailLoader.Callback {
    final Caotao owner;

    PddDetailCallback(Caotao target) {
        owner = target;
    }

    @Override
    public void onArrayLoaded(JSONArray jsonArray) {
    }

    @Override
    public void onObjectLoaded(JSONObject data) {
        owner.loadingDialog.dismiss();
        Intent intent = new Intent(owner, okxiangqingpdd.class);
        // sortMode 2 swaps in okxiangqingtj with leixing 2.
        if (owner.sortMode == 2) {
            intent = new Intent(owner, okxiangqingtj.class);
            intent.putExtra("leixing", 2);
        }
        intent.putExtra("json2", data.toString());
        owner.startActivity(intent);
        owner.finish();
    }
}
