/*
 * Saves an empty user into UserSession, then closes the browser activity linked to the bridge.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.UserSession;

class JsClearAndFinishRunnable implements Runnable {
  final Liulanqi2.JavaScriptObject bridge;
  
  JsClearAndFinishRunnable(Liulanqi2.JavaScriptObject bridge) { this.bridge = bridge; }
  
  @Override
  public void run() {
      UserSession.saveUser("");
      bridge.activity.finish();
  }
}
