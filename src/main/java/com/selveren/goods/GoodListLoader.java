/*
 * Loads categories and pages of goods from the server and reports them through ListCallback. Each
 * load builds a signed GET URL from baseUrl, the keyword, page number and sortParam, sent with the
 * session token header, and the request code picks the branch in onTextLoaded: 1 delivers
 * categories, 2 from loadPage goes to onGoodsPage and 3 from loadFirstPage to onGoodsMore. Every
 * branch passes an empty array when parsing fails, so each response yields one callback.
 */
package com.selveren.goods;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodListLoader implements TextResultListener {


    public static interface ListCallback {
        void onCategories(JSONArray categories);
        void onGoodsPage(JSONArray goods);
        void onGoodsMore(JSONArray moreGoods);
    }

    ListCallback callback;

    /**
     * baseUrl comes from UrlUtils.decryptString; kw must be non-null because the page loads call
     * keyword.length().
     */
    public GoodListLoader(String kw, ListCallback cb) {
        this.callback = cb;
        this.keyword = kw;
        this.baseUrl = UrlUtils.decryptString("");
    }


    /**
     * signQuery is computed over the URL with its timestamp and appended; the reply arrives as id
     * 1.
     */
    public void loadCategories() {
        String token = UserSession.getToken();
        String[] headerKeys = new String[]{"token"};
        String[] headerValues = new String[]{token};
        String url = baseUrl + "/v1/pdd/Good/catList?timestamp=" + DateUtil.getTimestamp(2);
        url += UrlUtils.signQuery(url);
        request(1, url,  null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    String keyword = "";
    String baseUrl = "";

    /**
     * keyword is inserted raw ahead of the paging parameters, so it must already be a query
     * fragment; e.g. "q=shoe" with the default sort gives
     * "q=shoe&page_size=20&page=1&sort_type=0".
     */
    public void loadFirstPage() {
        // Unlike loadPage, this also sends a form Content-Type header; the reply reaches
        // onGoodsMore via id 3.
        String[] headerKeys = new String[]{"Content-Type", "token"};
        String[] headerValues = new String[]{"application/x-www-form-urlencoded", UserSession.getToken()};
        String search = "";
        if (keyword.length() != 0) {
            search = search + keyword + "&";
        }
        search = search + "page_size=20&page=1" + this.sortParam;
        String url = baseUrl + "/v1/app/good/pddGoodList?" + search + "&timestamp=" + DateUtil.getTimestamp(2);
        url = url + UrlUtils.signQuery(url);
        request(3, url,  null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    /**
     * Same URL layout as loadFirstPage with page set to pageIndex; the reply reaches onGoodsPage
     * via id 2.
     */
    public void loadPage(int pageIndex) {
        String token = UserSession.getToken();
        String[] headerKeys = new String[]{"token"};
        String[] headerValues = new String[]{token};
        String query = "";
        if (keyword.length() != 0) {
            query += keyword + "&";
        }
        query += "page_size=20&page=" + pageIndex + this.sortParam;
        String fullUrl = baseUrl + "/v1/app/good/pddGoodList?" + query + "&timestamp=" + DateUtil.getTimestamp(2);
        fullUrl += UrlUtils.signQuery(fullUrl);
        request(2, fullUrl, null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void request(int req, String requestUrl, byte[] requestData, String[] headerKeys, String[] headerValues, String charset, int timeout, String requestType, boolean useCache, String extra) {
        new HttpRequest(req, requestUrl, requestData, headerKeys, headerValues, charset, timeout, this, requestType, useCache, extra, new int[0]);
    }

    @Override
    public void onTextLoaded(String str, String sourceId, int id) {
        if (id == 1) {
            try {
                JSONObject resp = new JSONObject(str);
                JSONArray categories = resp.getJSONArray("data");
                // Both paths call onCategories; an empty or failed list gives an empty array.
                if (categories.length() > 0) {
                    callback.onCategories(categories);
                } else {
                    callback.onCategories(new JSONArray());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onCategories(new JSONArray());
            }
        }
        if (id == 2) {
            try {
                JSONObject resp = new JSONObject(str);
                // Goods sit in data.data of the response.
                JSONArray goods = resp.getJSONObject("data").getJSONArray("data");
                callback.onGoodsPage(goods);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onGoodsPage(new JSONArray());
            }
        }
        if (id == 3) {
            try {
                JSONObject resp = new JSONObject(str);
                JSONArray goods = resp.getJSONObject("data").getJSONArray("data");
                callback.onGoodsMore(goods);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onGoodsMore(new JSONArray());
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String sourceId, int id) {
    }


    /**
     * Appended right after the page number, so a replacement must start with "&", like the
     * default.
     */
    String sortParam = "&sort_type=0";

    public void setSortParam(String param) {
        sortParam = param;
    }

}
