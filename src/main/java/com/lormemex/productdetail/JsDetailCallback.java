/*
 * Handles the detail response requested by JsAuthRunnable. It closes the progress dialog, starts a
 * LoginLauncher on status 122, and otherwise opens okxiangqing with the full response as json2.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

class JsDetailCallback implements GoodDetailRequest2.DetailCallback {
  final JsAuthRunnable authRunnable;
  
  JsDetailCallback(JsAuthRunnable authRunnable) {
    this.authRunnable = authRunnable;
  }
  
  @Override
  public void onImages(List<String> urls) {
  }
  
  @Override
  public void onArray(JSONArray arr) {
  }
  
  @Override
  public void onObject(JSONObject obj, int status) {
    // Dismissing before the branch keeps the dialog from staying up on the login path.
    authRunnable.bridge.activity.progressDialog.dismiss();
    if (status == 122) {
      new LoginLauncher(authRunnable.bridge.activity);
    } else {
      try {
        // 缺少item_id时抛出异常，不打开详情页
        obj.getJSONObject("data").getString("item_id").length();
        Intent intent = new Intent(authRunnable.bridge.activity, okxiangqing.class);
        intent.putExtra("json2", obj.toString());
        authRunnable.bridge.activity.startActivity(intent);
      } catch (JSONException e) {
        // A missing data object or item_id leaves the user on the browser page with only a logged
        // stack trace.
        e.printStackTrace();
      }
    }
  }
}
