package com.lormemex.dftb.link;

import android.net.Uri;

import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsqdlb.util.UrlUtil;
import com.common.util.DensityUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 链接解析器 - 负责解析各种形式的短链/Scheme 到标准商品链接或 SKU ID
 */
public class LinkResolver implements TextResultListener {

    /**
     * Receives the outcome of fetchPage. Both arguments are "" when no link could be found in the
     * page.
     */
    public interface LinkCallback {
        void onLinkResolved(String skuId, String originalUrl);
    }

    LinkCallback callback;

    public LinkResolver(LinkCallback cb) {
        this.callback = cb;
    }

    /**
     * 从 URL 中提取商品 SKU ID
     */
    public static String parseSkuId(String url) {
        // Never returns null; "" means no SKU was found. The prefix checks run in order, and a
        // later matching prefix overwrites an earlier result. The two ".jd" fallbacks run only
        // while skuId is still empty. url must not be null.
        String skuId = "";
        boolean isJDMobile = url.startsWith("https://item.m.jd.com");
        if (isJDMobile) {
            skuId = StringUtil.substringBetween(url, "/product/", ".html");
            if (skuId.length() == 0) {
                skuId = StringUtil.substringBetween(url, "item.jd.com/", ".html");
                // The item.jd.com path form is kept only when it is all digits; otherwise the
                // wareId query parameter is used instead.
                if (!application.isAllDigits(skuId)) {
                    skuId = Uri.parse(url).getQueryParameter("wareId");
                    // getQueryParameter returns null when the parameter is absent. Normalise to ""
                    // so the length() checks below work.
                    if (skuId == null) {
                        skuId = "";
                    }
                }
            }
        }

        boolean isWQItem = url.startsWith("https://wqitem.jd.com/item/view");
        if (isWQItem) {
            skuId = Uri.parse(url).getQueryParameter("sku");
            if (skuId == null) {
                skuId = "";
            }
        }

        boolean isDaojia = url.startsWith("https://daojia.jd.com/html/index.html");
        if (isDaojia) {
            skuId = Uri.parse(url).getQueryParameter("sku");
            if (skuId == null) {
                skuId = "";
            }
        }

        // Generic fallback for any .jd.com host that carries a sku query parameter.
        boolean hasSkuParam = url.contains(".jd.com");
        if (skuId.length() == 0 && hasSkuParam) {
            skuId = Uri.parse(url).getQueryParameter("sku");
            if (skuId == null) {
                skuId = "";
            }
        }

        // Last resort for the broader ".jd." match, reading the /product/...html path form only.
        boolean isJindong = url.contains(".jd.");
        if (skuId.length() == 0 && isJindong) {
            skuId = StringUtil.substringBetween(url, "/product/", ".html");
        }
        return skuId;
    }

    /**
     * 解析 Scheme 参数 JSON，返回 {skuId, url}，支付类型时返回 {"", "", payId}
     */
    public static String[] parseSchemeAction(String scheme) {
        // result[0] is a SKU ID and result[1] a URL, and either may be "". Only the pay case
        // returns three elements, with payId at index 2, so callers must check the length before
        // reading [2]. Malformed JSON leaves {"", ""}.
        String[] result = {"", ""};
        try {
            JSONObject json = new JSONObject(scheme);
            // optString yields "" for a missing key, so a scheme without des falls through to the
            // else branch.
            String des = json.optString("des");
            if (des.equals("worthbuy_detail")) {
                result[0] = "";
                result[1] = "https://h5.m.jd.com/active/jmp/zhidemai/index.html?ad_od=1&id=" + json.optString("id");
            } else if (des.equals("productList")) {
                result[0] = "";
                result[1] = "https://so.m.jd.com/list/couponSearch.action?couponbatch=" + json.optString("couponId");
            } else if (des.equals("productDetail")) {
                result[0] = json.optString("skuId");
                result[1] = "";
            } else if (des.equals("m")) {
                result[0] = parseSkuId(json.optString("url"));
                result[1] = json.optString("url");
            } else if (des.equals("couponCenter")) {
                result[0] = "";
                result[1] = json.optString("url");
            } else if (des.equals("getCoupon")) {
                result[0] = "";
                result[1] = json.optString("url");
            } else if (des.equals("jddjxy")) {
                result[0] = "";
                result[1] = "https://h5.m.jd.com/active/yard-channel/index.html?themeId=" + json.optString("themeId") + "&babelChannel=" + json.optString("babelChannel");
            } else if (des.equals("lookSimilar")) {
                result[0] = "";
                result[1] = "https://home.m.jd.com/myjd/similar/list.action?skuId=" + json.optString("sku_id");
            } else if (des.equals("faxian_article")) {
                result[0] = "";
                result[1] = "https://h5.m.jd.com/active/faxian/html/innerpage.html?id=" + json.optString("id");
            } else if (des.equals("ThirdPartyLogin")) {
                result[0] = "";
                result[1] = json.optString("browserlogin_fromurl");
            } else if (des.equals("inventoryDetail")) {
                result[0] = "";
                result[1] = "https://h5.m.jd.com/active/youpin/goods/ablum.html?id=" + json.optString("id");
            } else if (des.equals("jshopMain")) {
                result[0] = "";
                result[1] = "https://shop.m.jd.com/?shopId=" + json.optString("shopId");
            } else if (des.equals("share")) {
                result[0] = "";
                result[1] = "";
            } else if (des.equals("VideoImmersion")) {
                // Every JSON key, des included, is copied into the query string in the iteration
                // order of JSONObject. Values are appended as they are, and modeid is always
                // forced to "1".
                Iterator<String> keys = json.keys();
                String queryStr = "";
                while (keys.hasNext()) {
                    if (queryStr.length() > 0) {
                        queryStr += "&";
                    }
                    String key = keys.next();
                    String val = json.optString(key);
                    if (key.equals("modeid")) {
                        val = "1";
                    }
                    queryStr += (key + "=" + val);
                }
                result[0] = "";
                result[1] = "https://h5.m.jd.com/active/faxian/video/indexShu.html?" + queryStr;
            } else {
                // Only type "10" together with a payId key yields the three-element result.
                boolean typeEquals10 = json.optString("type").equals("10");
                if (typeEquals10 && json.has("payId")) {
                    result = new String[]{"", "", json.optString("payId")};
                } else if (UserSession.getDisplayName().equals("100000001")) {
                    DensityUtil.showToast(scheme);
                    DensityUtil.copyToClipboard(scheme);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // result stays as default {"", ""}
        }
        // 处理被编码过的链接
        if (result[1].startsWith("https%3A%2F%2")) {
            result[1] = UrlUtil.urlDecode(result[1], "utf-8");
        }
        return result;
    }

    /** 请求京东网页获取商品链接 */
    public void fetchPage(String url) {
        // Request type 2 routes the response to the fetchPage branch of onTextLoaded. The page URL
        // is sent as its own referer, with a 10 s connect timeout.
        sendRequest(2, url, null, new String[]{"referer"}, new String[]{url}, "utf-8", 10000, "GET", true, "");
    }

    /** 发起网络请求 */
    public void sendRequest(int type, String url, byte[] postData, String[] headerKeys, String[] headerValues, String pageName, int connectTimeout, String method, boolean startNow, String cachePrefix) {
        new HttpRequest(type, url, postData, headerKeys, headerValues, pageName, connectTimeout, this, method, startNow, cachePrefix, new int[0]);
    }

    @Override
    public void onTextLoaded(String text, String url, int type) {
        if (type == 2) { // fetchPage 的回调
            // A body that is itself a URL counts as the resolved link. Otherwise the hrl='...'
            // value is followed with another type-2 request, so the hops repeat until a URL
            // appears or a page has no usable hrl, which reports ("", "").
            if (text.startsWith("http")) {
                String skuId = parseSkuId(text);
                callback.onLinkResolved(skuId, text);
            } else {
                String location = StringUtil.substringBetween(text, "hrl='", "'");
                if (location.startsWith("http")) {
                    sendRequest(2, location, null, new String[]{"referer"}, new String[]{location}, "utf-8", 10000, "GET", false, "");
                } else {
                    callback.onLinkResolved("", "");
                }
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] data, String url, int type) {
        // 不需要处理二进制数据
    }
}
