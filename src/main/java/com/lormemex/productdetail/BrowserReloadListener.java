/*
 * Click listener that reloads the current page in the browser's WebView and keeps the browser
 * activity open.
 */
package com.lormemex.productdetail;

import android.view.View;

/** Reload Button点击监听器，点击后重新加载本页。 */
class BrowserReloadListener implements View.OnClickListener {
  final Liulanqi2 browser;
  
  BrowserReloadListener(Liulanqi2 browser) { this.browser = browser; }
  
  @Override
  public void onClick(View view) {
    browser.webView.reload();
  }
}
