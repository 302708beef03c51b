/*
 * Holds five strings and two doubles captured from the Liulanqi JavaScript bridge and, when run,
 * forwards all of them to showGroupPurchase on the bridge activity.
 */
package com.lormemex.productdetail;

class JsInvokeSevenArgsRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String first;
   private final String second;
   private final String third;
   private final String fourth;
   private final double latitude;
   private final double longitude;
   private final String fifth;

   JsInvokeSevenArgsRunnable(Liulanqi.JavaScriptObject host, String first, String second, String third, String fourth, double latitude, double longitude, String fifth) {
      this.host = host;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.latitude = latitude;
      this.longitude = longitude;
      this.fifth = fifth;
   }

   public void run() {
      // Argument order matters: fifth goes last, after latitude and longitude, not right after
      // fourth.
      this.host.activity.showGroupPurchase(this.first, this.second, this.third, this.fourth, this.latitude, this.longitude, this.fifth);
   }
}
