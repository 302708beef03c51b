/*
 * Captures three strings from the Liulanqi JavaScript bridge and, when run, passes them in the
 * same order to the bridge activity's shareQq method.
 */
package com.lormemex.productdetail;

class JsInvokeThreeArgsRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String first;
   private final String second;
   private final String third;

   JsInvokeThreeArgsRunnable(Liulanqi.JavaScriptObject host, String first, String second, String third) {
      this.host = host;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public void run() {
      this.host.activity.shareQq(this.first, this.second, this.third);
   }
}
