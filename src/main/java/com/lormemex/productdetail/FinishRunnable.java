/*
 * Runnable that finishes the activity behind a Liulanqi JavaScript bridge host when run.
 */
package com.lormemex.productdetail;

class FinishRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;

   FinishRunnable(Liulanqi.JavaScriptObject host) {
      this.host = host;
   }

   public void run() {
      this.host.activity.finish();
   }
}
