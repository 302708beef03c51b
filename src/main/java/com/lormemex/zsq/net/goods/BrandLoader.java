/*
 * Loads brand categories and brand lists and passes the parsed JSON to a BrandCallback. Categories
 * and the first page come from a fixed external host. requestFirstPage chooses its requests by
 * whether typeId is empty, and requestNextPage builds a GET on baseUrl. Every reply comes back
 * through onTextLoaded, keyed by the request number it was sent with. The page counter carries
 * paging state between the first-page and next-page calls.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.DateUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandLoader implements TextResultListener {


    String baseUrl = "";
    String typeId = "";
    /**
     * Only ever set here, so requestNextPage always sends type=1 and state-3 replies always take
     * the else branch in onTextLoaded.
     */
    String type = "1";
    BrandCallback callback;

    int page = 1;

    public BrandLoader(String typeId, BrandCallback callback) {
        this.callback = callback;
        this.typeId = typeId;
        initBaseUrl();
    }

    public void initBaseUrl() {
        this.baseUrl = UrlUtils.decryptString("");
    }

    public void requestCategories() {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        String url = this.baseUrl + "/v1/client/dtk/activitiCate?type=" + this.type + "&timestamp=" + DateUtil.getTimestamp(2);
        // The category list is fetched unsigned from the fixed host and comes back as state 1.
        request(1, "http://mapi.dataoke.com/?v=28&app_id=YOUR_APP_ID&uid=null&app_version=3.2.1" +
                "&requestId=YOUR_REQUEST_ID" +
                "&r=brand%2Fcategory-brand-list", null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void request(int requestType, String url, byte[] postBytes, String[] headerNames, String[] headerValues, String encoding, int timeoutMillis, String requestMethod, boolean isOutputText, String extraMessage) {
        new HttpRequest(requestType, url, postBytes, headerNames, headerValues, encoding, timeoutMillis, this, requestMethod, isOutputText, extraMessage, new int[0]);
    }

    @Override
    public void onTextLoaded(String text, String extraMessage, int callbackState) {
        if (callbackState == 1) {
            try {
                // Categories are the top-level data array. A parse error gives an empty array, so
                // the callback always fires.
                this.callback.onBrandCategoriesLoaded(new JSONObject(text).getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onBrandCategoriesLoaded(new JSONArray());
            }
        }
        if (callbackState == 2) {
            try {
                JSONObject json = new JSONObject(text);
                // The category brand list is the top-level data array, with no cac_id and a
                // countdown of 0.
                this.callback.onBrandGoodsLoaded(json.getJSONArray("data"), "", 0);

            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onBrandGoodsLoaded(new JSONArray(), "",0);
            }
        }
        if (callbackState == 3) {
            try {
                JSONObject json = new JSONObject(text);
                if(this.type.equals("2")) {
                    this.callback.onBrandGoodsPageLoaded(json.getJSONObject("data").getJSONArray("data"), json.getJSONObject("data").optString("cac_id"));

                } else {
                    // The else branch reads data.data.goods, and cac_id is taken from data with
                    // optString.
                    this.callback.onBrandGoodsPageLoaded(json.getJSONObject("data").getJSONObject("data").getJSONArray("goods"), json.getJSONObject("data").optString("cac_id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onBrandGoodsPageLoaded(new JSONArray(), "");
            }

        }

        // State 22 reads data.brandDTOS and reports it through the same onBrandGoodsLoaded used by
        // state 2. A listener cannot tell from the method alone which request produced the list.
        if (callbackState == 22) {
            try {
                JSONObject json = new JSONObject(text);
                this.callback.onBrandGoodsLoaded(json.getJSONObject("data").getJSONArray("brandDTOS"),"", 0);
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onBrandGoodsLoaded(new JSONArray(),"", 0);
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
        // An empty typeId sends two requests at once, tagged 21 and 22, and their replies may
        // arrive in either order. Any non-empty typeId sends a single request tagged 2 for that
        // category.
        if(typeId.length() == 0){
                // The signature is computed from an identical copy of the URL literal and appended
                // to it, so the two strings must be edited together.
                request(21, "http://mapi.dataoke.com/?v=28&app_id=YOUR_APP_ID&uid=null&app_version=3.2.1" +
                        "&requestId=YOUR_REQUEST_ID" +
                        "&r=brand%2Fget-one-data" +
                        "" + UrlUtils.signQuery("http://mapi.dataoke.com/?v=28&app_id=YOUR_APP_ID&uid=null&app_version=3.2.1" +
                        "&requestId=YOUR_REQUEST_ID" +
                        "&r=brand%2Fget-one-data"), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");

                request(22, "http://mapi.dataoke.com/?v=28&app_id=YOUR_APP_ID&uid=null&app_version=3.2.1" +
                        "&requestId=YOUR_REQUEST_ID" +
                        "&r=brand%2Fget-two-data", null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
        }else{
            request(2, "http://mapi.dataoke.com/?v=28&app_id=YOUR_APP_ID&uid=null&typeId="+typeId+"&app_version=3.2.1" +
                    "&requestId=YOUR_REQUEST_ID" +
                    "&r=brand%2Fbrand-list-by-category-id", null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
        }

    }

    public void requestNextPage(String cacId) {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // Next pages come from baseUrl rather than the fixed host, with typeId sent as cate_id.
        // The counter is raised first, so the first call after requestFirstPage asks for page=2.
        this.page++;
        String url = this.baseUrl + "/v1/client/dtk/activitiGoods?type=" + this.type + "&page="
                + this.page
                + "&cate_id="
                + this.typeId
                + "&cac_id="
                + cacId
                + "&timestamp="
                + DateUtil.getTimestamp(2);
        // Unlike the category request built on the same host, this URL is sent without signQuery.
        request(3, url, null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    /**
     * onBrandGoodsLoaded receives a full list, and its cacId and timeMillis are always "" and 0 in
     * this class. onBrandGoodsPageLoaded receives a further page.
     */
    public interface BrandCallback {

        void onBrandCategoriesLoaded(JSONArray categories);

        void onBrandGoodsPageLoaded(JSONArray goods, String cacId);

        void onBrandGoodsLoaded(JSONArray goods, String cacId, int timeMillis);


    }
}
