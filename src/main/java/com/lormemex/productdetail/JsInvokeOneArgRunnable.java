/*
 * Runnable that passes one string from the JavaScript bridge to the bridge activity's
 * setTopBarColor when it runs.
 */
package com.lormemex.productdetail;

class JsInvokeOneArgRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String first;

   JsInvokeOneArgRunnable(Liulanqi.JavaScriptObject host, String first) {
      this.host = host;
      this.first = first;
   }

   public void run() {
      this.host.activity.setTopBarColor(this.first);
   }
}
