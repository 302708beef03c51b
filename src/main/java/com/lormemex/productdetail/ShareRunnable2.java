/*
 * Runnable that passes the bridge activity and one string from the JavaScript bridge to
 * TradeLauncher.openJdApp when it runs.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.trade.TradeLauncher;

class ShareRunnable2 implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String first;

   ShareRunnable2(Liulanqi.JavaScriptObject host, String first) {
      this.host = host;
      this.first = first;
   }

   public void run() {
      TradeLauncher.openJdApp(this.host.activity, this.first);
   }
}
