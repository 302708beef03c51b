/*
 * Captures four strings from the Liulanqi JavaScript bridge and, when run, passes them unchanged
 * and in the same order to the bridge activity's shareQqImage; the values are fixed at
 * construction.
 */
package com.lormemex.productdetail;

class JsInvokeFourStringRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String first;
   private final String second;
   private final String third;
   private final String fourth;

   JsInvokeFourStringRunnable(Liulanqi.JavaScriptObject host, String first, String second, String third, String fourth) {
      this.host = host;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   public void run() {
      this.host.activity.shareQqImage(this.first, this.second, this.third, this.fourth);
   }
}
