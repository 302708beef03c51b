/*
 * Routes the chooser dialog's choice to the browser: camera and album start capture or picking,
 * and cancel ends any pending file request.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.ShareDialog2;

/** Chooser对话框回调，用于处理图片选择事件。 */
class BrowserChooserCallback implements ShareDialog2.ShareCallback {
  final Liulanqi2 browser;
  
  BrowserChooserCallback(Liulanqi2 browser) { this.browser = browser; }
  
  @Override
  public void onCamera() {
    browser.startCamera();
  }
  
  @Override
  public void onAlbum() {
    browser.pickImage();
  }
  
  /**
   * Both the array callback and the single-uri callback get null and are then cleared, so the
   * WebView's pending upload ends and a later chooser starts fresh.
   */
  @Override
  public void onCancel() {
    if(browser.filePathCallbacks != null) {
      browser.filePathCallbacks.onReceiveValue(null);
      browser.filePathCallbacks = null;
    }
    
    if(browser.filePathCallback != null) {
      browser.filePathCallback.onReceiveValue(null);
      browser.filePathCallback = null;
    }
  }
}
