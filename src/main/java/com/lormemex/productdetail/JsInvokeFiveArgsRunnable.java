/*
 * Captures four strings and an int from the Liulanqi JavaScript bridge and, when run, hands them
 * unchanged and in the same order to the bridge activity's shareWeixinImage. The fields are final,
 * so the values are fixed at construction.
 */
package com.lormemex.productdetail;

class JsInvokeFiveArgsRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String first;
   private final String second;
   private final String third;
   private final String fourth;
   private final int code;

   JsInvokeFiveArgsRunnable(Liulanqi.JavaScriptObject host, String first, String second, String third, String fourth, int code) {
      this.host = host;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.code = code;
   }

   public void run() {
      this.host.activity.shareWeixinImage(this.first, this.second, this.third, this.fourth, this.code);
   }
}
