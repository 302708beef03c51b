/* Stand-in for the Alibaba Baichuan trade SDK 4.x (not served by any registry): only the members this app calls. */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    /** Code reported when the SDK is not available. */
    public static final int NOT_INITIALIZED = -1;

    /** Without the SDK no page can be opened: the callback gets a failure. */
    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView, WebViewClient webViewClient,
            WebChromeClient webChromeClient, String bizCode, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
            Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (callback != null) {
            callback.onFailure(NOT_INITIALIZED, "Baichuan SDK not available");
        }
        return NOT_INITIALIZED;
    }

    /** Without the SDK no page can be opened: the callback gets a failure. */
    public static int openByUrl(Activity activity, String identity, String url, WebView webView, WebViewClient webViewClient,
            WebChromeClient webChromeClient, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
            Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (callback != null) {
            callback.onFailure(NOT_INITIALIZED, "Baichuan SDK not available");
        }
        return NOT_INITIALIZED;
    }
}
