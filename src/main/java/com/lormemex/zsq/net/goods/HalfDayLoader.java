/*
 * Fetches half-day categories and paged half-day goods for one round, and passes the parsed JSON
 * to a HalfDayCallback. Each request builds a GET URL on baseUrl with a timestamp, appends
 * UrlUtils.signQuery of that URL, and starts an HttpRequest with this object as listener.
 * onTextLoaded routes each reply by its number: 1 for categories, 2 for the first page and 3 for
 * later pages. The page counter is reset by requestFirstPage and raised by requestNextPage.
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

public class HalfDayLoader implements TextResultListener {


    String baseUrl = "";
    /**
     * Fixed at construction and sent as the round parameter on every goods request, on both the
     * first page and later pages.
     */
    String round = "";
    HalfDayCallback callback;

    int page = 1;

    public HalfDayLoader(String round, HalfDayCallback callback) {
        this.callback = callback;
        this.round = round;
        initBaseUrl();
    }

    public void initBaseUrl() {
        // The constructor calls this before any request can be built, since every URL here starts
        // with baseUrl.
        this.baseUrl = UrlUtils.decryptString("");
    }

    public void requestCategories() {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        String url = this.baseUrl + "/v1/client/dtk/dayHalfCate?timestamp=" + DateUtil.getTimestamp(2);
        // Tagged 1, so the reply is read as a category array in onTextLoaded.
        request(1, url + UrlUtils.signQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void request(int requestType, String url, byte[] postBytes, String[] headerNames, String[] headerValues, String encoding, int timeoutMillis, String requestMethod, boolean isOutputText, String extraMessage) {
        new HttpRequest(requestType, url, postBytes, headerNames, headerValues, encoding, timeoutMillis, this, requestMethod, isOutputText, extraMessage, new int[0]);
    }

    @Override
    public void onTextLoaded(String text, String extraMessage, int callbackState) {
        // Each branch still calls its callback with empty values after a parse error, so callers
        // are not left waiting.
        if (callbackState == 1) {
            try {
                this.callback.onCategoriesLoaded(new JSONObject(text).getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onCategoriesLoaded(new JSONArray());
            }
        }
        if (callbackState == 2) {
            try {
                JSONObject json = new JSONObject(text);
                // Goods are read from data.list. optString gives "" when cac_id is absent, and the
                // countdown argument is always 0 in this class.
                this.callback.onGoodsLoaded(json.getJSONObject("data").getJSONArray("list"), json.getJSONObject("data").optString("cac_id"),0);

            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onGoodsLoaded(new JSONArray(), "",0);
            }
        }
        if (callbackState == 3) {
            try {
                JSONObject json = new JSONObject(text);
                // Later pages use the same data.list layout and deliver the cac_id to pass on to
                // the next requestNextPage.
                this.callback.onGoodsPageLoaded(json.getJSONObject("data").getJSONArray("list"), json.getJSONObject("data").optString("cac_id"));

            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onGoodsPageLoaded(new JSONArray(),"");
            }

        }
    }

    @Override
    public void onBytesLoaded(byte[] data, String extraMessage, int callbackState) {
    }

    public void requestFirstPage() {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // Resetting the counter here keeps a later requestNextPage starting again from page 2.
        this.page = 1;

        String url = this.baseUrl + "/v1/client/dtk/dayHalfGoods?page=1&round=" + this.round + "&timestamp=" + DateUtil.getTimestamp(2);
        request(2, url + UrlUtils.signQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void requestNextPage(String cacId) {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // The counter is raised before the URL is built, so after requestFirstPage this requests
        // page=2 and the next call page=3.
        this.page++;
        String url = this.baseUrl + "/v1/client/dtk/dayHalfGoods?page=" + this.page
                + "&round=" + this.round
                + "&cac_id=" + cacId +
                "&timestamp=" + DateUtil.getTimestamp(2);
        request(3, url + UrlUtils.signQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    /**
     * onGoodsLoaded replaces the list and onGoodsPageLoaded appends to it. Each is called once per
     * reply.
     */
    public interface HalfDayCallback {

        void onCategoriesLoaded(JSONArray categories);

        void onGoodsPageLoaded(JSONArray goods, String cacId);

        void onGoodsLoaded(JSONArray goods, String cacId, int timeMillis);
    }
}
