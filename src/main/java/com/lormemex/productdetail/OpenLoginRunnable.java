/*
 * Runnable that, when run, constructs a LoginLauncher for the bridge activity; the new instance is
 * not kept.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.LoginLauncher;

class OpenLoginRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;

   OpenLoginRunnable(Liulanqi.JavaScriptObject host) {
      this.host = host;
   }

   public void run() {
      new LoginLauncher(this.host.activity);
   }
}
