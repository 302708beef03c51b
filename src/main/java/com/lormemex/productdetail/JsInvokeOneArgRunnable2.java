/*
 * Runnable that passes one string from the JavaScript bridge to the bridge activity's
 * setTitleColor when it runs.
 */
package com.lormemex.productdetail;

class JsInvokeOneArgRunnable2 implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String first;

   JsInvokeOneArgRunnable2(Liulanqi.JavaScriptObject host, String first) {
      this.host = host;
      this.first = first;
   }

   public void run() {
      this.host.activity.setTitleColor(this.first);
   }
}
