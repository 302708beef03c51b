/*
 * Requests a product detail through GoodDetailRequest2 with ProductDetailCallback2 as receiver,
 * then shows the progress dialog.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

class LoadProductRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String itemId;
   private final String token;

   LoadProductRunnable(Liulanqi.JavaScriptObject host, String itemId, String token) {
      this.host = host;
      this.itemId = itemId;
      this.token = token;
   }

   public void run() {
      (new GoodDetailRequest2(new ProductDetailCallback2(this))).fetchDetail(this.itemId, this.token.length() == 32?this.token:"");
      // The token was sent only if exactly 32 characters long; any other length, e.g. 31, became
      // an empty string, and a null token would throw on length().
      this.host.activity.progressDialog.show();
   }
}
