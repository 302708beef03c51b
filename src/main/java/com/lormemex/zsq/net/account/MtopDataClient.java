package com.lormemex.zsq.net.account;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.HashCodec;
import com.lormemex.zsqdlb.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user's Taobao lists (cart, favourites, footprints) through the Taobao H5 gateway with the cookies of
 * the user's Taobao web login, as CookieHelper does for item details: each list call first refreshes the
 * cookies (CookieSyncCallback, which then calls fetchBundles / fetchPagedItems / fetchSignedPageNext), then
 * sends a request signed with the _m_h5_tk token. First pages of favourites and footprints go to
 * Listener.onNextItems, their later pages and the cart to onItems.
 */
public class MtopDataClient implements TextResultListener {

    public interface Listener {
        void onItems(JSONArray items);

        void onNextItems(JSONArray items);

        void onMessage(String message);

        default void onCookiesReady(String cookies) {
        }
    }

    static final int CART = 11, FAVORITES = 12, FAVORITES_NEXT = 13, FOOTPRINTS = 14, FOOTPRINTS_NEXT = 15;

    final Context context;
    final Listener listener;
    CookieManager cookieManager;
    String cookies = "";
    String lastUrl = "";
    String sign = "";
    int page = 1;

    public MtopDataClient(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookies = getCookie2(".taobao.com");
    }

    /** The WebView's cookies of the domain, read as CookieHelper.readCookie and GoodDetailRequest2.getCookie3 do. */
    String getCookie2(String domain) {
        CookieSyncManager.createInstance(context).sync();
        String cookie = cookieManager.getCookie(domain);
        return cookie == null ? "" : cookie;
    }

    /** The cart's items. */
    public void fetchItemDescA() {
        syncCookies(2);
    }

    public void loadFavorites() {
        page = 1;
        syncCookies(3);
    }

    public void loadNextPage() {
        page++;
        syncCookies(4);
    }

    public void loadFootprints() {
        page = 1;
        send(FOOTPRINTS, "mtop.taobao.cmin.footprint.query", "{\"pageSize\":30,\"page\":1}");
    }

    public void loadMore() {
        page++;
        send(FOOTPRINTS_NEXT, "mtop.taobao.cmin.footprint.query", "{\"pageSize\":30,\"page\":" + page + "}");
    }

    void fetchBundles() {
        send(CART, "mtop.trade.query.bag", "{\"isPage\":false}");
    }

    void fetchPagedItems() {
        send(FAVORITES, "mtop.taobao.mcl.fav.querycolgoods", "{\"pageSize\":30,\"startRow\":0}");
    }

    void fetchSignedPageNext() {
        send(FAVORITES_NEXT, "mtop.taobao.mcl.fav.querycolgoods", "{\"pageSize\":30,\"startRow\":" + (page - 1) * 30 + "}");
    }

    void syncCookies(int what) {
        String url = UrlUtils.decryptString("") + "/h5/mtop.com.taobao.mloginService.appOldAutoLogin/1.0/?t=" + DateUtil.getTimestamp(1);
        new HttpRequest(what, url, null, new String[]{"Cookie", "user-agent"}, new String[]{cookies, application.浏览器Useragent},
                "UTF-8", 10000, new CookieSyncCallback(this), "GET", true, "");
    }

    void send(int what, String api, String data) {
        String t = DateUtil.getTimestamp(1);
        String token = StringUtil.substringBetween(cookies + ";", "_m_h5_tk=", "_");
        String signed = StringUtil.toLower(HashCodec.md5Hex((token + "&" + t + "&YOUR_APP_KEY&" + data).getBytes()));
        lastUrl = UrlUtils.decryptString("") + "/h5/" + api + "/1.0/?appKey=YOUR_APP_KEY&t=" + t + "&sign=" + signed
                + "&api=" + api + "&v=1.0&type=json&dataType=json&data=" + android.net.Uri.encode(data);
        new HttpRequest(what, lastUrl, null, new String[]{"Cookie", "user-agent"}, new String[]{cookies, application.浏览器Useragent},
                "UTF-8", 10000, this, "GET", true, "");
    }

    @Override
    public void onTextLoaded(String body, String cookie, int what) {
        try {
            JSONObject data = new JSONObject(body).getJSONObject("data");
            JSONArray items = data.optJSONArray("items");
            if (items == null) {
                listener.onMessage(data.optString("message"));
                return;
            }
            // The favourites and footprint pages replace their list in onNextItems and append in onItems; the
            // cart page replaces it in onItems.
            if (what == FAVORITES || what == FOOTPRINTS) {
                listener.onNextItems(items);
            } else {
                listener.onItems(items);
            }
        } catch (JSONException e) {
            listener.onMessage("");
        }
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String cookie, int what) {
    }
}
