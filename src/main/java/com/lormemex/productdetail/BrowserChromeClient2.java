/*
 * Chrome client for the Liulanqi2 browser. It forwards full-screen video views to the browser's
 * show and hide methods and fills the title bar from the page when no title was preset. It also
 * stores the upload callback before starting the browser's file chooser.
 */
package com.lormemex.productdetail;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

class BrowserChromeClient2 extends WebChromeClient {
  final Liulanqi2 browser;
  
  BrowserChromeClient2(Liulanqi2 browser) { this.browser = browser; }
  
  @Override
  public View getVideoLoadingProgressView() {
    // Supplies an empty full-size FrameLayout as the loading view while a video buffers.
    FrameLayout layout = new FrameLayout(browser);
    layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    return layout;
  }
  
  @Override
  public void onShowCustomView(View view, CustomViewCallback callback) {
    browser.showCustomView(view, callback);
  }
  
  @Override
  public void onHideCustomView() {
    browser.hideCustomView();
  }
  
  @Override
  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    // A non-empty preset title wins; the page title only fills an empty one.
    if(browser.title.length()==0){
      browser.titleText.setText(title);
    }
  }
  
  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
  }
  
  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
    // The callback is stored before the chooser opens so the picked files, or null on cancel, can
    // be delivered later. Returning true tells the WebView the request is handled.
    browser.filePathCallbacks = filePathCallback;
    browser.openFileChooser();
    return true;
  }
}
