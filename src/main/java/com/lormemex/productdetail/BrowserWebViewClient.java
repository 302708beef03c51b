/*
 * Navigation and loading policy for the Liulanqi browser activity, switched by its mode field. In
 * mode 3, pay and order links open in a new Liulanqi for request 602. Item links in mode 3 are
 * read for an item id and passed to the owner's item loaders. In mode 6, any link outside the
 * welfare pages goes to a popup. Non-http schemes go to openExternalUrl or are parsed for item
 * ids. A finished page updates loadedUrl and the search bar. A main-frame error falls back to a
 * bundled asset page for the two policy URLs, or to the owner's error view.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lormemex.dftb.link.LinkResolver;
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsqdlb.util.StringUtil;

import java.io.ByteArrayInputStream;

class BrowserWebViewClient extends WebViewClient {
    final Liulanqi owner;

    BrowserWebViewClient(Liulanqi activity) {
        this.owner = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        // Only modes 3 and 6 get special handling. Every other mode, and any null request or URL,
        // falls through to the default policy at the end.
        if (this.owner.mode == 3) {
            if (webResourceRequest == null) {
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }
            if (webResourceRequest.getUrl() == null) {
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }
            String urlStr = webResourceRequest.getUrl().toString();
            if (urlStr.startsWith("https://pay.m.jd.com/cpay/pay-index.html")) {
                // Pay, order-list and order pages open in a fresh Liulanqi with request code 602
                // instead of this WebView; returning true stops the current page from loading
                // them.
                Intent intent = new Intent(this.owner, Liulanqi.class);
                intent.setData(Uri.parse(urlStr));
                this.owner.startActivityForResult(intent, 602);
                return true;
            }
            if (urlStr.startsWith("https://wqs.jd.com/order/orderlist_merge.shtml?tab=2")) {
                Intent intent2 = new Intent(this.owner, Liulanqi.class);
                intent2.setData(Uri.parse(urlStr));
                this.owner.startActivityForResult(intent2, 602);
                return true;
            }
            if (urlStr.startsWith("https://p.m.jd.com/norder/order.action")) {
                Intent intent3 = new Intent(this.owner, Liulanqi.class);
                intent3.setData(Uri.parse(urlStr));
                this.owner.startActivityForResult(intent3, 602);
                return true;
            }
            // The app download page is swallowed: returning true without loading anything leaves
            // the current page in place.
            if (urlStr.startsWith("https://h5.m.jd.com/active/download/download.html")) {
                return true;
            }
            if (urlStr.startsWith("https://union-click.jd.com/jdc")) {
                this.owner.openItemPage(urlStr);
                return true;
            }

            // The SKU id is parsed up front but is used only in the else branch, when the URL is
            // not an item page.
            String parseSkuId = LinkResolver.parseSkuId(urlStr);

            // Example: ".../item.htm?id=42" takes the first branch, reads id 42 into taobaoItemUrl
            // and calls loadTaobaoItem("42"). container.html pages read itemId instead.
            if (urlStr.contains("item.htm?") || urlStr.contains("detail.htm?") || urlStr.contains("container.html?") || (urlStr.contains("taobao.com") && urlStr.contains("mtp.htm?"))) {
                if (urlStr.contains("item.htm?") || urlStr.contains("detail.htm?") || urlStr.contains("mtp.htm?")) {
                    this.owner.taobaoItemUrl = Uri.parse(urlStr).getQueryParameter("id");
                } else if (urlStr.contains("container.html?")) {
                    this.owner.taobaoItemUrl = Uri.parse(urlStr).getQueryParameter("itemId");
                }
                // A missing query parameter gives null, which becomes empty so the length test can
                // run. An empty id lets the URL load normally.
                if (this.owner.taobaoItemUrl == null) {
                    this.owner.taobaoItemUrl = "";
                }
                if (this.owner.taobaoItemUrl.length() != 0) {
                    this.owner.pendingTitle = urlStr;
                    this.owner.loadTaobaoItem(this.owner.taobaoItemUrl);
                    return true;
                }
            } else if (parseSkuId.length() > 5) {
                this.owner.pendingTitle = urlStr;
                this.owner.pendingItemId = parseSkuId;
                this.owner.loadJdItem(this.owner.pendingItemId);
                return true;
            }

        } else if (this.owner.mode == 6) {
            if (webResourceRequest == null) {
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }
            if (webResourceRequest.getUrl() == null) {
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }
            String str = webResourceRequest.getUrl().toString();
            // In mode 6 each link that leaves the welfare pages is shown in a popup and blocked
            // here.
            if (!str.contains("h5s/welfare")) {
                this.owner.showPopup(str);
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Legacy string overload. A non-empty URL with a null hit test result is blocked outright.
        WebView.HitTestResult hitTestResult = this.owner.webView.getHitTestResult();
        if (!TextUtils.isEmpty(str) && hitTestResult == null) {
            return true;
        }
        // Returning false lets WebView load http and https URLs itself. Everything below handles
        // custom schemes and ends by returning true.
        if (str.startsWith("http://") || str.startsWith("https://")) {
            return false;
        }
        // The app's own three schemes always go out; tbopen links go out only outside mode 3.
        if (str.startsWith("zsq://") || str.startsWith("xsl://") || str.startsWith("zzb://")) {
            this.owner.openExternalUrl(str);
        } else if (str.startsWith("tbopen://")) {
            if (this.owner.mode != 3) {
                this.owner.openExternalUrl(str);
            }
        } else if (this.owner.mode != 1 && this.owner.mode != 6) {
            if (str.startsWith("openapp.jdmobile://") || str.startsWith("openapp.jdmobile://virtual")) {
                // The JSON parameters are either embedded between braces or passed as "params"
                int indexOfFrom = StringUtil.indexOfFrom(str, "{", 0);
                int lastIndexOfFrom = StringUtil.lastIndexOfFrom(str, "}", str.length());
                String mid;
                // For a link such as ...params={"a":1}, both braces are found and mid keeps them,
                // taking last minus first plus one characters. Without braces, the params query
                // parameter is used.
                if (indexOfFrom >= 0 && lastIndexOfFrom > indexOfFrom) {
                    mid = StringUtil.mid(str, indexOfFrom, (lastIndexOfFrom - indexOfFrom) + 1);
                } else {
                    mid = Uri.parse(str).getQueryParameter("params");
                }
                if (mid == null) {
                    mid = "";
                }
                // Element 0 is read as an item id and element 1 as a URL. A result of length 3
                // instead reopens the current page in a new Liulanqi for request 602.
                String[] parseSchemeAction = LinkResolver.parseSchemeAction(mid);
                String buildItemUrl = parseSchemeAction[0];
                String url = parseSchemeAction[1];
                // The item page URL built from the id is kept as pendingTitle for the item load
                // below.
                String str2 = "http://item.jd.com/" + buildItemUrl + ".html";
                if (parseSchemeAction.length != 3) {
                    if (buildItemUrl.length() > 5) {
                        this.owner.pendingTitle = str2;
                        this.owner.pendingItemId = buildItemUrl;
                        this.owner.loadJdItem(this.owner.pendingItemId);
                    } else if (url.length() > 0) {
                        // When there is no usable id, the target loads in this WebView if it
                        // starts with http, and otherwise goes to openExternalUrl.
                        if (url.startsWith("http")) {
                            this.owner.loadUrl(url);
                        } else {
                            this.owner.openExternalUrl(url);
                        }
                    }
                } else {
                    Intent intent = new Intent(this.owner, Liulanqi.class);
                    intent.setData(Uri.parse(this.owner.webView.getUrl()));
                    this.owner.startActivityForResult(intent, 602);
                }
            } else {
                this.owner.openExternalUrl(str);
            }
        } else if (str.startsWith("openapp.jdmobile://") || str.startsWith("openapp.jdmobile://virtual")) {
            // In modes 1 and 6, login deep links always go out. Other deep links go out only when
            // no item id can be parsed from them, and otherwise they are dropped.
            if (str.contains("ThirdPartyLogin")) {
                this.owner.openExternalUrl(str);
            } else {
                int indexOfFrom2 = StringUtil.indexOfFrom(str, "{", 0);
                int lastIndexOfFrom2 = StringUtil.lastIndexOfFrom(str, "}", str.length());
                String mid2;
                if (indexOfFrom2 >= 0 && lastIndexOfFrom2 > indexOfFrom2) {
                    mid2 = StringUtil.mid(str, indexOfFrom2, (lastIndexOfFrom2 - indexOfFrom2) + 1);
                } else {
                    mid2 = Uri.parse(str).getQueryParameter("params");
                }
                if (mid2 == null) {
                    mid2 = "";
                }
                if (LinkResolver.parseSchemeAction(mid2)[0].length() == 0) {
                    this.owner.openExternalUrl(str);
                }
            }
        } else {
            this.owner.openExternalUrl(str);
        }
        // Each non-http URL that reaches here is consumed, so WebView never tries to load a custom
        // scheme itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // reloadAfterLogin is a one-shot flag. On the next finished page it is cleared along with
        // the history, so Back cannot return to earlier pages.
        if (this.owner.reloadAfterLogin) {
            this.owner.reloadAfterLogin = false;
            this.owner.webView.clearHistory();
        }
        this.owner.loadedUrl = str;
        // In mode 3, a finished item page with an id shows the search bar through
        // showSouquanBar(0), and any other http page hides it.
        if (this.owner.mode == 3 && str.startsWith("http")) {
            if (str.contains("tmall.com/item.htm")) {
                this.owner.loadingHelper.show();
                this.owner.taobaoItemUrl = Uri.parse(str).getQueryParameter("id");
                this.owner.extraTitle = str;
                if (this.owner.taobaoItemUrl == null) {
                    this.owner.taobaoItemUrl = "";
                }
                if (this.owner.taobaoItemUrl.length() == 0) {
                    this.owner.hideSouquanBar();
                } else {
                    this.owner.showSouquanBar(0);
                }
            } else {
                this.owner.hideSouquanBar();
            }
        }
        // The loading indicator is dismissed after every finished page, whatever the mode.
        this.owner.loadingHelper.dismiss();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        // Answer the cut-price user info request locally
        if (str.startsWith("https://wq.jd.com/cutprice/GetUserInfo?ddwSkuId")) {
            return new WebResourceResponse("text/html", "utf-8",
                    new ByteArrayInputStream("jsonpCBKC({\"data\":{\"result\":0},\"iRet\":0,\"sErrMsg\":\"success\"})".getBytes()));
        }
        // In mode 6, a high-commission link request with an itemId goes to pollHandler through
        // dispatchMessage, which runs it on the calling request thread. The page gets an empty
        // JSON object instead of a network reply.
        if (this.owner.mode == 6 && str.contains("h5/welfare/getHighCommissionLink")) {
            String queryParameter = Uri.parse(str).getQueryParameter("itemId");
            if ((queryParameter == null ? "" : queryParameter).length() > 0) {
                Message message = new Message();
                message.what = 0;
                message.obj = str;
                this.owner.pollHandler.dispatchMessage(message);
                return new WebResourceResponse("application/json", "utf-8", new ByteArrayInputStream("{}".getBytes()));
            }
        }
        // Returning null lets WebView fetch every other request normally.
        return null;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error cancels the load, so such pages never display.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // The WebView is made visible at the start of each page load.
        this.owner.showWebView();
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // On API 23 and later, the newer overload's super call forwards main-frame errors to this
        // one, so the version check stops them from being handled twice.
        if (Build.VERSION.SDK_INT < 23) {
            // The choice depends on the owner's starting url, not on the failing URL. Clearing
            // history before loading the bundled copy keeps Back from returning to the failed
            // page.
            if (this.owner.url.startsWith(AppConfig.privacyPolicyUrl())) {
                webView.clearHistory();
                webView.loadUrl("file:///android_asset/yszc.html");
            } else if (this.owner.url.startsWith(AppConfig.userAgreementUrl())) {
                webView.clearHistory();
                webView.loadUrl("file:///android_asset/yhyx.html");
            } else {
                this.owner.showErrorView();
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Errors in subresources such as images or scripts are ignored; only a failed main
        // document triggers the fallback.
        if (webResourceRequest.isForMainFrame()) {
            if (this.owner.url.startsWith(AppConfig.privacyPolicyUrl())) {
                webView.clearHistory();
                webView.loadUrl("file:///android_asset/yszc.html");
            } else if (this.owner.url.startsWith(AppConfig.userAgreementUrl())) {
                webView.clearHistory();
                webView.loadUrl("file:///android_asset/yhyx.html");
            } else {
                this.owner.showErrorView();
            }
        }
    }
}
