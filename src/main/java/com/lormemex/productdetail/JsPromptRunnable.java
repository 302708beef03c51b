/*
 * Runnable that forwards a single string from the JavaScript bridge to the bridge activity's
 * launchApp method.
 */
package com.lormemex.productdetail;

class JsPromptRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String first;

   JsPromptRunnable(Liulanqi.JavaScriptObject host, String first) {
      this.host = host;
      this.first = first;
   }

   public void run() {
      this.host.activity.launchApp(this.first);
   }
}
