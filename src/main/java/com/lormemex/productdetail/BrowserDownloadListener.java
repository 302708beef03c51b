/*
 * Turns each download the WebView starts into a share dialog for the download URL; the MIME type,
 * length and other arguments are ignored.
 */
package com.lormemex.productdetail;

import android.webkit.DownloadListener;

class BrowserDownloadListener implements DownloadListener {
    final Liulanqi owner;

    BrowserDownloadListener(Liulanqi browserActivity) {
        this.owner = browserActivity;
    }

    @Override
    public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        this.owner.showShareDialog(str);
    }
}
