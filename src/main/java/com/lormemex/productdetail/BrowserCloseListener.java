/*
 * Click listener that closes the Liulanqi2 browser activity by calling finish on it.
 */
package com.lormemex.productdetail;

import android.view.View;

/** 关闭Button点击监听器，点击后关闭当前Activity。 */
class BrowserCloseListener implements View.OnClickListener {
  final Liulanqi2 browser;
  
  BrowserCloseListener(Liulanqi2 browser) { this.browser = browser; }
  
  @Override
  public void onClick(View view) {
    browser.finish();
  }
}
