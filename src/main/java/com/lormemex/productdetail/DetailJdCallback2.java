/*
 * Receives the result of the fetch started by LoadDetailRunnable. On an object result it dismisses
 * the bridge activity's progress dialog and opens okxiangqingjd with the whole JSON as the json2
 * extra; both array results are ignored.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lormemex.zsq.net.account.ItemDetailFetcher;

class DetailJdCallback2 implements ItemDetailFetcher.ItemCallback {
   final LoadDetailRunnable owner;

   DetailJdCallback2(LoadDetailRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void onDataObject(JSONObject json) {
      this.owner.host.activity.progressDialog.dismiss();
      // No code field is checked here, so every object result opens the detail screen.
      Intent intent = new Intent(this.owner.host.activity, okxiangqingjd.class);
      intent.putExtra("json2", json.toString());
      this.owner.host.activity.startActivity(intent);
   }

   @Override
   public void onDataArray(JSONArray arr) {
   }

   @Override
   public void onRecommendArray(JSONArray arr) {
   }
}
