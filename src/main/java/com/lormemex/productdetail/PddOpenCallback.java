/*
 * Handles the detail object from GoodDetailLoader by closing the owner's loading dialog, opening
 * okxiangqingpdd with the object's JSON text as json2 and finishing the owner; unlike
 * PddDetailCallback it ignores sortMode.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

import com.selveren.goods.GoodDetailLoader;

class PddOpenCallback implements GoodDetailLoader.Callback {
    final Caotao owner;

    PddOpenCallback(Caotao target) {
        owner = target;
    }
    @Override
    public void onArrayLoaded(JSONArray jsonArray) {
    }

    @Override
    public void onObjectLoaded(JSONObject obj) {
        owner.loadingDialog.dismiss();
        Intent intent = new Intent(owner, okxiangqingpdd.class);
        intent.putExtra("json2", obj.toString());
        owner.startActivity(intent);
        owner.finish();
    }
}
