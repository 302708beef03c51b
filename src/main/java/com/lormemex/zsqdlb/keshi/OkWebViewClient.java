package com.lormemex.zsqdlb.keshi;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links tapped inside an OkWebView are not followed in place: the URL goes to
 * OkWebView.handleMessage, which opens it through TradeLauncher. When a page has finished
 * loading, the listener set with setOnhuidiao is told.
 */
class OkWebViewClient extends WebViewClient {
	final OkWebView owner;

	OkWebViewClient(OkWebView owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		owner.handleMessage(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (owner.callback != null) {
			owner.callback.onCallback();
		}
	}
}
