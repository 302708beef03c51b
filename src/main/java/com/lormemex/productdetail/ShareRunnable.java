/*
 * Runnable that passes the bridge activity and one string from the JavaScript bridge to
 * TradeLauncher.openDetailByUrl when it runs.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.trade.TradeLauncher;

class ShareRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String first;

   ShareRunnable(Liulanqi.JavaScriptObject host, String first) {
      this.host = host;
      this.first = first;
   }

   public void run() {
      TradeLauncher.openDetailByUrl(this.host.activity, this.first);
   }
}
