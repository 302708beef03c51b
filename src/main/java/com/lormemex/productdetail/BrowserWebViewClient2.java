/*
 * WebView client for Liulanqi2 that decides which URLs the WebView loads itself. It shows the web
 * view when a page starts and hides the loading dialog when the page finishes. Certificate errors
 * cancel the load, and main-frame failures show the browser's error view.
 */
package com.lormemex.productdetail;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** WebView客户端，进行一些页面的初始化工作，控制链接打开的行为。 */
class BrowserWebViewClient2 extends WebViewClient {
  final Liulanqi2 browser;
  
  BrowserWebViewClient2(Liulanqi2 browser) { this.browser = browser; }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    WebView.HitTestResult hit = browser.webView.getHitTestResult();
    // The scheme is checked only when a hit-test result exists or the url is empty. Otherwise the
    // method returns true and the WebView loads nothing.
    if(TextUtils.isEmpty(url) || hit != null) {
      if(!url.contains("http://") && !url.contains("https://")){
        // 非http(s)链接，按模式交给页面处理
        if(browser.mode == 1){
          browser.openExternalUrl(url);
        }
      } else {
        // 普通网页链接，交给WebView加载
        return false;
      }
    }
    
    return true;
  }
  
  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    browser.loadingHelper.dismiss();
  }
  
  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // 证书无效时中止加载
    handler.cancel();
  }
  
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    browser.showWebView();
  }
  
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // The version check leaves API 23 and above to the request-based overload below, which also
    // filters to main-frame requests.
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      browser.showErrorView();
    }
  }
  
  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    super.onReceivedError(view, request, error);
    // Failed subresources such as images are ignored; only a failed main document shows the error
    // view.
    if(request.isForMainFrame()){
      browser.showErrorView();
    }
  }
}
