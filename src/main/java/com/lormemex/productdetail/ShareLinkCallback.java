/*
 * Finishes the buy flow started by BuyLinkCallback. With a non-empty short URL it closes the
 * loading dialog and opens Shengcheng with the detail converted by toPlainGoodJson. With an empty
 * one it closes the dialog and shows a failure toast.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ShortUrlFetcher;

class ShareLinkCallback implements ShortUrlFetcher.UrlCallback {
  final BuyLinkCallback buyCallback;
  private final JSONObject detail;
  
  ShareLinkCallback(BuyLinkCallback buyCallback, JSONObject detail) {
    this.buyCallback = buyCallback;
    this.detail = detail;
  }
  
  @Override
  public void onUrlResolved(String shareUrl) {
    // Both branches dismiss the loading dialog, so it never stays open after the short URL lookup
    // returns.
    if (shareUrl.length() > 0) {
      buyCallback.productPager.loadingDialog.dismiss();
      Intent shareIntent = new Intent(buyCallback.productPager, Shengcheng.class);
      shareIntent.putExtra("json", GoodDetailRequest2.toPlainGoodJson(detail, shareUrl).toString());
      buyCallback.productPager.startActivity(shareIntent);
    } else {
      buyCallback.productPager.loadingDialog.dismiss();
      // The toast uses the application context rather than the pager activity.
      Toast.makeText(buyCallback.productPager.getApplication(), "处理短连接失败", Toast.LENGTH_SHORT)
          .show();
    }
  }
}
