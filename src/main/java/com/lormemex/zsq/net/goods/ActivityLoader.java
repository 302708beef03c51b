/*
 * Fetches activity categories and paged activity goods from a backend and hands the parsed JSON to
 * an ActivityCallback. Each request method builds a GET URL on baseUrl, appends a signature from
 * UrlUtils.signQuery and starts an HttpRequest with this object as listener. The replies arrive in
 * onTextLoaded, which branches on the number the request was tagged with: 1 for categories, 2 for
 * the first goods page and 3 for later pages. The type field, fixed in the constructor, decides
 * both the query parameter and which JSON nesting is read. The page field carries paging state
 * between requestFirstPage and requestNextPage.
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

public class ActivityLoader implements TextResultListener {


    String baseUrl = "";
    String cateId = "";
    /**
     * Stays "1" unless the constructor gets isSpecial true, which makes it "2". It is sent as the
     * type query parameter and also chooses between the two response layouts in onTextLoaded.
     */
    String type = "1";
    ActivityCallback callback;

    /**
     * Paging state shared by the two goods requests: requestFirstPage resets it to 1, and each
     * requestNextPage raises it before building its URL.
     */
    int page = 1;

    public ActivityLoader(boolean isSpecial, String cateId, ActivityCallback callback) {
        this.callback = callback;
        this.cateId = cateId;
        this.isSpecial = isSpecial;
        if (isSpecial) {
            this.type = "2";
        }
        initBaseUrl();
    }

    boolean isSpecial;

    public void initBaseUrl() {
        // Every request URL in this class starts with this value, so the constructor sets it
        // before any request can be made.
        this.baseUrl = UrlUtils.decryptString("");
    }

    public void requestCategories() {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        String url = this.baseUrl + "/v1/client/dtk/activitiCate?type=" + this.type + "&timestamp=" + DateUtil.getTimestamp(2);
        // signQuery receives the finished URL, timestamp included, and its result is appended
        // after all the parameters. The number 1 comes back as callbackState, so onTextLoaded
        // knows this is a categories reply.
        request(1, url + UrlUtils.signQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void request(int requestType, String url, byte[] postBytes, String[] headerNames, String[] headerValues, String encoding, int timeoutMillis, String requestMethod, boolean isOutputText, String extraMessage) {
        // Each call creates its own HttpRequest with this loader as listener, so several requests
        // can be in flight at once and their replies are told apart only by requestType.
        new HttpRequest(requestType, url, postBytes, headerNames, headerValues, encoding, timeoutMillis, this, requestMethod, isOutputText, extraMessage, new int[0]);
    }

    @Override
    public void onTextLoaded(String text, String extraMessage, int callbackState) {
        // Each branch catches its own JSONException and still calls the callback with an empty
        // result, so a caller waiting on a reply always hears back, even when the body is
        // malformed.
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
                // The countdown value is deadline + 10 - server_time, read from data.data. For
                // example, deadline 1000 and server_time 900 give 110. If data.data is missing or
                // is not an object, the inner catch leaves both values at 0, and the result is
                // replaced below.
                int timeMillis = 0;

                int serverTime = 0;
                try {
                    serverTime = json.getJSONObject("data").getJSONObject("data").optInt("server_time");
                    timeMillis = json.getJSONObject("data").getJSONObject("data").optInt("deadline") + 10;
                } catch (JSONException e) {
                    // no countdown data, the default below applies
                }

                timeMillis = timeMillis - serverTime;
                // Any result of 20 or less, including the 0 produced when no countdown exists,
                // becomes 1200.
                if (timeMillis <= 20) {
                    timeMillis = 60 * 20;
                }
                // For type "2" the goods array is data.data itself; for type "1" it sits one level
                // deeper, at data.data.data. A type "2" reply therefore fails the countdown read
                // above and always gets 1200.
                if (this.type.equals("2")) {
                    this.callback.onGoodsLoaded(json.getJSONObject("data").getJSONArray("data"), json.getJSONObject("data").optString("cac_id"), timeMillis);
                } else {
                    this.callback.onGoodsLoaded(json.getJSONObject("data").getJSONObject("data").getJSONArray("data"), json.getJSONObject("data").optString("cac_id"), timeMillis);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the callback gets an empty array, an empty cac_id and 0. This
                // 0 is not replaced by 1200 the way the normal path would be.
                this.callback.onGoodsLoaded(new JSONArray(), "", 0);
            }
        }
        if (callbackState == 3) {
            try {
                JSONObject json = new JSONObject(text);
                if (this.type.equals("2")) {
                    this.callback.onGoodsPageLoaded(json.getJSONObject("data").getJSONArray("data"), json.getJSONObject("data").optString("cac_id"));
                } else {
                    // Later pages of type "1" read the array under "goods", while the first page
                    // reads it under "data". Both layouts have to stay in step with the server.
                    this.callback.onGoodsPageLoaded(json.getJSONObject("data").getJSONObject("data").getJSONArray("goods"), json.getJSONObject("data").optString("cac_id"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onGoodsPageLoaded(new JSONArray(), "");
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
        String url = this.baseUrl + "/v1/client/dtk/activitiGoods?type=" + this.type + "&page=1&cate_id=" + this.cateId + "&timestamp=" + DateUtil.getTimestamp(2);
        request(2, url + UrlUtils.signQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void requestNextPage(String cacId) {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // Because the counter is raised before the URL is built, the first call after
        // requestFirstPage asks for page=2. cacId is passed straight through from the caller.
        this.page++;
        String url = this.baseUrl + "/v1/client/dtk/activitiGoods?type=" + this.type + "&page="
                + this.page
                + "&cate_id="
                + this.cateId
                + "&cac_id="
                + cacId
                + "&timestamp="
                + DateUtil.getTimestamp(2);
        request(3, url + UrlUtils.signQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    /**
     * Receives the parsed results. Each method is called once per reply, with empty values when
     * parsing fails.
     */
    public interface ActivityCallback {

        void onCategoriesLoaded(JSONArray categories);

        void onGoodsPageLoaded(JSONArray goods, String cacId);

        void onGoodsLoaded(JSONArray goods, String cacId, int timeMillis);
    }
}
