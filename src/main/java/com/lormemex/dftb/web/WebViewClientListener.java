package com.lormemex.dftb.web;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

/**
 * Page-load events of WebManager.
 */
public interface WebViewClientListener {
    void onPageFinished(String url);

    /** A non-null answer is served instead of loading requestUrl. Called off the main thread. */
    WebResponseData shouldInterceptRequest(String requestUrl);

    void onPageStarted();

    void onReceivedError(String description, String failingUrl);

    void onReceivedRequestError(WebResourceRequest request, WebResourceError error);

    /** An address with a scheme the browser does not load itself. */
    void onExternalUrl(String url);
}
