/*
 * Runnable that, when run, passes an empty string to UserSession.saveUser, without reading its
 * JavaScript bridge host.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.UserSession;

class ClearRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;

   ClearRunnable(Liulanqi.JavaScriptObject host) {
      this.host = host;
   }

   public void run() {
      UserSession.saveUser("");
   }
}
