package com.lormemex.dftb.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zzb.ui.WebDataLoader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The browser's WebView, created inside the given container, with its settings, clients and the
 * listener hooks the screen uses.
 */
public class WebManager {
    final WebView webView;
    final boolean distrust;
    /** Headers served with the responses the screen substitutes (shouldInterceptRequest). */
    public Map<String, String> responseHeaders = new HashMap<>();
    LoadingDialog loadingDialog;
    WebDataLoader dataLoader;
    boolean modeA;
    boolean modeB;
    WebChromeListener chromeListener;
    WebViewClientListener clientListener;
    TitleListener titleListener;

    /**
     * distrust: the page is not a trusted sign-in page, so file pages may not read other files.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public WebManager(RelativeLayout container, boolean distrust) {
        this.distrust = distrust;
        this.webView = new WebView(container.getContext());
        container.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setDatabaseEnabled(true);
        s.setLoadsImagesAutomatically(true);
        s.setAllowFileAccess(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= 21) {
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (distrust) {
            s.setAllowFileAccessFromFileURLs(false);
            s.setAllowUniversalAccessFromFileURLs(false);
        }
        responseHeaders.put("Access-Control-Allow-Origin", "*");
        webView.setWebViewClient(new Client());
        webView.setWebChromeClient(new Chrome());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (titleListener != null) titleListener.onReceived(url);
            }
        });
    }

    /** Keeps the screen's loading dialog and page record; the record starts with url/title/mode. */
    public void init(LoadingDialog loadingDialog, WebDataLoader dataLoader, String url, String title, int mode) {
        this.loadingDialog = loadingDialog;
        this.dataLoader = dataLoader;
        if (dataLoader != null) dataLoader.set(url, title, mode);
    }

    /** modeA (zulian 7): the qianggou.txt script runs on every finished page. modeB (zulian 8) is kept. */
    public void setModes(boolean modeA, boolean modeB) {
        this.modeA = modeA;
        this.modeB = modeB;
    }

    public WebView getWebView(Context context) {
        return webView;
    }

    public void setUserAgent(String ua) {
        webView.getSettings().setUserAgentString(ua);
    }

    public void setOnScrollChangeListener(View.OnScrollChangeListener l) {
        if (Build.VERSION.SDK_INT >= 23) webView.setOnScrollChangeListener(l);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void setChromeListener(WebChromeListener l) {
        chromeListener = l;
    }

    public void setClientListener(WebViewClientListener l) {
        clientListener = l;
    }

    public void setTitleListener(TitleListener l) {
        titleListener = l;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public void evaluateJavascript(String script) {
        webView.evaluateJavascript(script, null);
    }

    public void setVisibility(int visibility) {
        webView.setVisibility(visibility);
    }

    public void destroy() {
        if (webView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    String readAsset(String name) {
        try {
            InputStream is = webView.getContext().getAssets().open(name);
            byte[] bytes = new byte[is.available()];
            int n = is.read(bytes);
            is.close();
            return new String(bytes, 0, Math.max(n, 0), "utf-8");
        } catch (Exception e) {
            return "";
        }
    }

    class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                return false;
            }
            if (clientListener != null) clientListener.onExternalUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (clientListener != null) clientListener.onPageStarted();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (dataLoader != null) dataLoader.set(url, view.getTitle(), dataLoader.getMode());
            if (modeA) {
                String script = readAsset("qianggou.txt");
                if (script.length() > 0) view.evaluateJavascript(script, null);
            }
            if (loadingDialog != null) loadingDialog.dismiss();
            if (clientListener != null) clientListener.onPageFinished(url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (clientListener != null) {
                WebResponseData data = clientListener.shouldInterceptRequest(url);
                if (data != null) return data;
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (clientListener != null) clientListener.onReceivedError(description == null ? "" : description, failingUrl == null ? "" : failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (clientListener != null) clientListener.onReceivedRequestError(request, error);
        }
    }

    class Chrome extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (chromeListener != null) return chromeListener.onJsPrompt(message == null ? "" : message, result);
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            callback.invoke(origin, true, false);
            if (chromeListener != null) chromeListener.onPermissionPrompt();
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (chromeListener != null) return chromeListener.getVideoLoadingView();
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (chromeListener != null) chromeListener.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            if (chromeListener != null) chromeListener.onHideCustomView();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (dataLoader != null) dataLoader.set(view.getUrl(), title, dataLoader.getMode());
            if (chromeListener != null) chromeListener.onReceivedTitle(title == null ? "" : title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
            if (chromeListener != null) return chromeListener.onShowFileChooser(filePathCallback);
            return false;
        }

        @Override
        public void onPermissionRequest(android.webkit.PermissionRequest request) {
            if (chromeListener != null) {
                chromeListener.onPermissionRequest(new PermissionRequest(request));
            } else {
                request.deny();
            }
        }
    }
}
