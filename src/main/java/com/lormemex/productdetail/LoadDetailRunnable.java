/*
 * Starts an item detail fetch for itemId and extra, routed to DetailJdCallback2, and then shows
 * the bridge activity's progress dialog; the callback dismisses it when the object result arrives.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.ItemDetailFetcher;

class LoadDetailRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String itemId;
   private final String extra;

   LoadDetailRunnable(Liulanqi.JavaScriptObject host, String itemId, String extra) {
      this.host = host;
      this.itemId = itemId;
      this.extra = extra;
   }

   public void run() {
      (new ItemDetailFetcher(new DetailJdCallback2(this))).loadGoodDetail(this.itemId, this.extra);
      this.host.activity.progressDialog.show();
   }
}
