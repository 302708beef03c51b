/*
 * Runnable that opens TradeLauncher.openPinduoduo for the bridge activity, passing the same string
 * as both its second and third argument.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.trade.TradeLauncher;

class ShareRunnable3 implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String first;

   ShareRunnable3(Liulanqi.JavaScriptObject host, String first) {
      this.host = host;
      this.first = first;
   }

   public void run() {
      TradeLauncher.openPinduoduo(this.host.activity, this.first, this.first);
   }
}
