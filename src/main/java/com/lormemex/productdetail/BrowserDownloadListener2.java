/*
 * Instead of downloading, passes each URL the WebView reports to the browser's share dialog and
 * ignores the agent, disposition, type and length.
 */
package com.lormemex.productdetail;

import android.webkit.DownloadListener;

/** 下载监听器，将下载链接交给页面处理。 */
class BrowserDownloadListener2 implements DownloadListener {
  final Liulanqi2 browser;
  
  BrowserDownloadListener2(Liulanqi2 browser) { this.browser = browser; }
  
  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    // 启动下载
    browser.showShareDialog(url);
  }
}
