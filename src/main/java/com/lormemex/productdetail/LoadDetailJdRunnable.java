/*
 * Starts an ItemDetailFetcher for one item id with an empty second argument and
 * JdDetailCallbackInner as receiver, then shows the bridge activity's progress dialog, which that
 * callback dismisses.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.ItemDetailFetcher;

class LoadDetailJdRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String itemId;

   LoadDetailJdRunnable(Liulanqi.JavaScriptObject host, String itemId) {
      this.host = host;
      this.itemId = itemId;
   }

   public void run() {
      (new ItemDetailFetcher(new JdDetailCallbackInner(this))).loadGoodDetail(this.itemId, "");
      this.host.activity.progressDialog.show();
   }
}
