/*
 * Captures three strings and an int from the Liulanqi JavaScript bridge and, when run, passes them
 * in the same order to the bridge activity's shareWeixin; the values are fixed at construction.
 */
package com.lormemex.productdetail;

class JsInvokeFourArgsRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String first;
   private final String second;
   private final String third;
   private final int code;

   JsInvokeFourArgsRunnable(Liulanqi.JavaScriptObject host, String first, String second, String third, int code) {
      this.host = host;
      this.first = first;
      this.second = second;
      this.third = third;
      this.code = code;
   }

   public void run() {
      this.host.activity.shareWeixin(this.first, this.second, this.third, code);
   }
}
