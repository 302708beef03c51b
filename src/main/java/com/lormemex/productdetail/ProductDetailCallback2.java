/*
 * Completes the request started by LoadProductRunnable. The progress dialog is dismissed first;
 * status 122 opens LoginLauncher, and every other status launches okxiangqing only if the JSON has
 * a data object holding an item_id string.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

class ProductDetailCallback2 implements GoodDetailRequest2.DetailCallback {
   final LoadProductRunnable owner;

   ProductDetailCallback2(LoadProductRunnable owner) {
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
      this.owner.host.activity.progressDialog.dismiss();
      if(status == 122) {
         new LoginLauncher(this.owner.host.activity);
      } else {
         try {
            // getJSONObject throws JSONException when data has no object under data, which skips
            // the launch.
            JSONObject dataObject = data.getJSONObject("data");
            // throws when the item id is missing
            dataObject.getString("item_id").length();
            Intent intent = new Intent(this.owner.host.activity, okxiangqing.class);
            intent.putExtra("json2", data.toString());
            this.owner.host.activity.startActivity(intent);
         } catch (JSONException error) {
            error.printStackTrace();
         }

      }
   }
}
