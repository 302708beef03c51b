/*
 * Handles an item detail fetch started from a Liulanqi screen: the progress dialog is dismissed
 * first, then the JSON code decides between opening okxiangqingjd and reloading a page.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lormemex.zsq.net.account.ItemDetailFetcher;

class JdDetailCallback2 implements ItemDetailFetcher.ItemCallback {
   final Liulanqi owner;

   JdDetailCallback2(Liulanqi owner) {
      this.owner = owner;
   }

   @Override
   public void onDataObject(JSONObject json) {
      this.owner.progressDialog.dismiss();
      // A code of 200 or 116 opens the detail screen; any other code, including a missing one read
      // as 0, goes to the fallback.
      if(json.optInt("code") == 200 || json.optInt("code") == 116) {
         Intent intent = new Intent(this.owner, okxiangqingjd.class);
         intent.putExtra("json2", json.toString());
         this.owner.startActivity(intent);
      } else {
         // Loads the URL that LoginTokenCallback stored in pendingTitle before starting the fetch.
         this.owner.loadUrl(this.owner.pendingTitle);
      }
   }

   @Override
   public void onDataArray(JSONArray arr) {
   }

   @Override
   public void onRecommendArray(JSONArray arr) {
   }
}
