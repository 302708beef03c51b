/*
 * Requests product detail for itemId and shows the browser's progress dialog, which
 * JsDetailCallback later closes.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

class JsAuthRunnable implements Runnable {
  final Liulanqi2.JavaScriptObject bridge;
  private final String itemId;
  private final String sign;
  
  JsAuthRunnable(Liulanqi2.JavaScriptObject bridge, String itemId, String sign) {
    this.bridge = bridge;
    this.itemId = itemId;
    this.sign = sign;
  }
  
  @Override
  public void run() {
      // A sign is sent only if it is exactly 32 characters; any other length, such as 31, sends an
      // empty string.
      new GoodDetailRequest2(new JsDetailCallback(this)).fetchDetail(itemId, sign.length() == 32 ? sign : "");
      
      bridge.activity.progressDialog.show();
  }
}
