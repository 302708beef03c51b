/*
 * Detail callback for a Liulanqi screen that acts only on the object result: after dismissing the
 * progress dialog it opens login for status 122, the okxiangqing screen for 200 or 116, and
 * otherwise reloads a fallback page.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

class ProductDetailCallback implements GoodDetailRequest2.DetailCallback {
   final Liulanqi owner;

   ProductDetailCallback(Liulanqi owner) {
      this.owner = owner;
   }

   @Override
   public void onImages(List<String> list) {
   }

   @Override
   public void onArray(JSONArray array) {
   }

   @Override
   public void onObject(JSONObject data, int status) {
      this.owner.progressDialog.dismiss();
      if(status == 122) {
         new LoginLauncher(this.owner);
      } else {
         if(status == 200 || status == 116) {
            Intent intent = new Intent(this.owner, okxiangqing.class);
            intent.putExtra("json2", data.toString());
            this.owner.startActivity(intent);
            // The return skips the fallback reload below once the detail screen is launched.
            return;
         }

         // Reached for every status other than 122, 200 and 116; reloads the URL kept in
         // pendingTitle so the web view still shows the original link.
         this.owner.loadUrl(this.owner.pendingTitle);
      }
   }
}
