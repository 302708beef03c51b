/*
 * Loads one brand's detail and its goods pages from a fixed external host and delivers the parsed
 * JSON to a BrandGoodsCallback. Detail is fetched with a form-encoded POST. The first goods page
 * is an unsigned GET with pageSize=20, and later pages are GETs signed by UrlUtils.signQuery.
 * Replies come through onTextLoaded, keyed by the request number: 1 for detail, 2 for the first
 * page and 3 for later pages, each mapped to its own callback method. The page field holds the
 * paging position between requestFirstPage and requestNextPage.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandGoodsLoader implements TextResultListener {


    String baseUrl = "";
    String brandId = "";
    String type = "1";
    BrandGoodsCallback callback;

    int page = 1;

    public BrandGoodsLoader(String brandId, BrandGoodsCallback callback) {
        this.callback = callback;
        this.brandId = brandId;
        initBaseUrl();
    }

    public void initBaseUrl() {
        this.baseUrl = UrlUtils.decryptString("");
    }

    public void requestBrandDetail(String id) {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        String url = "http://mapi.dataoke.com/";
        // The body is the query string as platform-default bytes, sent with method POST. The brand
        // id is also passed as extraMessage so the reply can report which brand it belongs to.
        request(1, url,
                ("v=28&app_id=YOUR_APP_ID&brandId=" + id + "&uid=null&app_version=3.2.1" +
                        "&requestId=YOUR_REQUEST_ID" +
                        "&r=brand%2Fdetail-info").getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true, id);
    }

    public void request(int requestType, String url, byte[] postBytes, String[] headerNames, String[] headerValues, String encoding, int timeoutMillis, String requestMethod, boolean isOutputText, String extraMessage) {
        new HttpRequest(requestType, url, postBytes, headerNames, headerValues, encoding, timeoutMillis, this, requestMethod, isOutputText, extraMessage, new int[0]);
    }

    @Override
    public void onTextLoaded(String text, String extraMessage, int callbackState) {
        if (callbackState == 1) {
            try {
                JSONObject json = new JSONObject(text);
                // extraMessage carries the brand id passed in by requestBrandDetail. This lets a
                // caller that requested several brands match each detail to its brand.
                this.callback.onBrandDetailLoaded(json.getJSONObject("data"), extraMessage);

            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the brand id is dropped and "" is sent in its place, along
                // with an empty object.
                this.callback.onBrandDetailLoaded(new JSONObject(), "");
            }
        }
        if (callbackState == 2) {
            try {
                JSONObject json = new JSONObject(text);
                // Goods for both the first page and later pages are read from data.lists, but they
                // go to different callback methods, so the caller can tell a reset from an append.
                this.callback.onBrandGoodsLoaded(json.getJSONObject("data").getJSONArray("lists"));

            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onBrandGoodsLoaded(new JSONArray());
            }
        }
        if (callbackState == 3) {
            try {
                JSONObject json = new JSONObject(text);
                this.callback.onGoodsLoaded(json.getJSONObject("data").getJSONArray("lists"));

            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onGoodsLoaded(new JSONArray());
            }

        }
    }

    @Override
    public void onBytesLoaded(byte[] data, String extraMessage, int callbackState) {
    }

    public void requestFirstPage() {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        this.page = 1;
        // currentPage is always 1 here, matching the counter reset above, and this URL is sent
        // without a signature.
        request(2, "http://mapi.dataoke.com/?v=28&app_version=3.2.1" +
                "&requestId=YOUR_REQUEST_ID" +
                "&pageSize=20" +
                "&app_id=YOUR_APP_ID" +
                "&brandId="+brandId+
                "&uid=null" +
                "&currentPage=1&r=brand%2Fget-goods-by-brand", null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void requestNextPage(String cacId) {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // The counter is raised before the URL is built, so the first call after requestFirstPage
        // fetches currentPage=2. With pageSize fixed at 20, that covers items 21 to 40.
        this.page++;
        String url = "http://mapi.dataoke.com/?v=28&app_version=3.2.1" +
                "&requestId=YOUR_REQUEST_ID" +
                "&pageSize=20" +
                "&app_id=YOUR_APP_ID" +
                "&brandId="+brandId+
                "&uid=null" +
                "&currentPage="+page+"&r=brand%2Fget-goods-by-brand";
        // The signature is computed over the complete page URL and appended after it.
        request(3, url + UrlUtils.signQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    /**
     * onBrandGoodsLoaded means the list starts over; onGoodsLoaded means a further page should be
     * appended.
     */
    public interface BrandGoodsCallback {
        void onBrandDetailLoaded(JSONObject detail, String extraMessage);

        void onBrandGoodsLoaded(JSONArray goods);

        void onGoodsLoaded(JSONArray goods);


    }
}
