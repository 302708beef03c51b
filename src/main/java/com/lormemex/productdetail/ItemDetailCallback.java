/*
 * Handles a product detail response. It closes the loading dialog, then either starts a
 * LoginLauncher when status is 122 or opens okxiangqing with the whole response as the json2
 * extra.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

class ItemDetailCallback implements GoodDetailRequest2.DetailCallback {
  final Maixc productPager;
  
  ItemDetailCallback(Maixc productPager) { this.productPager = productPager; }
  
  @Override
  public void onImages(List<String> urls) {
  }
  
  @Override
  public void onArray(JSONArray arr) {
  }
  
  @Override
  public void onObject(JSONObject obj, int status) {
    // Dismissing first means the dialog goes away on both branches. The image and array callbacks
    // are ignored.
    productPager.loadingDialog.dismiss();
    if (status == 122) {
      new LoginLauncher(productPager);
    } else {
      Intent intent = new Intent(productPager, okxiangqing.class);
      intent.putExtra("json2", obj.toString());
      productPager.startActivity(intent);
    }
  }
}
