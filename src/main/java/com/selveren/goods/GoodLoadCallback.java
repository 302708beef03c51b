/*
 * Finishes a product tap started by GoodLoadClickListener. When the good's JSON object loads, it
 * dismisses the ProductAdapter's loadingDialog and opens okxiangqingpdd with the object text as
 * the "json2" extra. Array results are ignored.
 */
package com.selveren.goods;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqingpdd;

import org.json.JSONArray;
import org.json.JSONObject;

class GoodLoadCallback implements GoodDetailLoader.Callback {
    final GoodLoadClickListener owner;

    GoodLoadCallback(GoodLoadClickListener listener) {
        owner = listener;
    }

    @Override
    public void onArrayLoaded(JSONArray array) {
    }

    @Override
    public void onObjectLoaded(JSONObject object) {
        // owner.owner walks from the click listener to its ItemViewHolder and then to the adapter.
        owner.owner.adapter.loadingDialog.dismiss();
        Intent intent = new Intent(owner.owner.adapter.context, okxiangqingpdd.class);
        intent.putExtra("json2", object.toString());

        owner.owner.adapter.context.startActivity(intent);
    }

}
