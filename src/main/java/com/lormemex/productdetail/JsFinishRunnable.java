/*
 * Runnable that finishes the browser activity held by the JavaScript bridge when it runs.
 */
package com.lormemex.productdetail;

/** 在UI线程关闭页面。 */
class JsFinishRunnable implements Runnable {
  final Liulanqi2.JavaScriptObject bridge;
  
  JsFinishRunnable(Liulanqi2.JavaScriptObject bridge) { this.bridge = bridge; }
  
  @Override
  public void run() {
      bridge.activity.finish();
  }
}
