/*
 * Handles the product detail response for the buy action. Status 122 starts a LoginLauncher and
 * closes the loading dialog. Otherwise buy_url, buy_tkl and item_id are read from data and handed
 * to ShortUrlFetcher, whose ShareLinkCallback finishes the flow.
 */
package com.lormemex.productdetail;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

class BuyLinkCallback implements GoodDetailRequest2.DetailCallback {
  final Maixc productPager;
  
  BuyLinkCallback(Maixc productPager) { this.productPager = productPager; }
  
  @Override
  public void onImages(List<String> urls) {
  }
  
  @Override
  public void onArray(JSONArray arr) {
  }
  
  @Override
  public void onObject(JSONObject obj, int status) {
    if (status == 122) {
      new LoginLauncher(productPager);
      productPager.loadingDialog.dismiss();
    } else {
      try {
        // A missing data object throws and closes the dialog. Missing fields only become empty
        // strings through optString and still reach ShortUrlFetcher.
        String buyUrl = obj.getJSONObject("data").optString("buy_url");
        String buyTkl = obj.getJSONObject("data").optString("buy_tkl");
        String itemId = obj.getJSONObject("data").optString("item_id");
        // The loading dialog stays open here; ShareLinkCallback dismisses it when the short URL
        // comes back.
        new ShortUrlFetcher(buyUrl, buyTkl, itemId, new ShareLinkCallback(this, obj));
      } catch (JSONException e) {
        e.printStackTrace();
        productPager.loadingDialog.dismiss();
      }
    }
  }
}
