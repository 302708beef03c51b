/*
 * Loads a paged product list, 20 items per page, from a signed endpoint and reports each page to a
 * GoodListCallback. loadFirstPage requests offset 0 as request 1, and its reply sets hasMore and
 * nextPage and goes to onGoodListMore. loadNextPage then uses the stored nextPage as the offset
 * for request 2. That reply goes to onGoodList and refreshes the same two fields, so each
 * next-page call depends on the previous reply.
 */
package com.lormemex.zsq.Jingdong;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodListLoader  implements TextResultListener {
    GoodListCallback callback;
    String categoryId ="";
    String listUrl="";
    String sortSuffix="&orderby=create_time&desc=desc"   ;
    /**
     * Offset for the next page as returned by the server; a reply without a nextPage field makes
     * it empty.
     */
    String nextPage ="1";
    /**
     * False until a reply says otherwise, and reset to false whenever a reply fails to parse.
     */
    boolean hasMore=false;

    public interface GoodListCallback {
        void onGoodList(JSONArray data, boolean hasMore);
        void onGoodListMore(JSONArray data, boolean hasMore);
    }

    public GoodListLoader(String categoryId, GoodListCallback callback) {
        this.callback = callback;
        this.categoryId = categoryId;
        String host = UrlUtils.decryptString("");
        listUrl = host + "/v1/app/good/jdGoodList";
    }

    public void loadFirstPage() {
        String[] headerKeys = new String[] { "Content-Type", "token" };
        String[] headerValues = new String[] { "application/x-www-form-urlencoded", UserSession.getToken() };
        // An empty categoryId omits the filter entirely. For example, id 12 gives
        // category_id=12&limit=20&offset=0&orderby=create_time&desc=desc before the timestamp.
        String categoryPart = (categoryId.length() == 0) ? "" : "category_id=" + categoryId + "&";
        String pageParam = "limit=20&offset=0";
        String query = categoryPart + pageParam + sortSuffix;
        String finalUrl =listUrl + "?" + query +  "&timestamp=" + DateUtil.getTimestamp(2);
        // signQuery runs on the URL including the timestamp and its result is appended, so any
        // query change must happen before this line.
        String finalUrl2 = finalUrl + UrlUtils.signQuery(finalUrl);
        request(1, finalUrl2, null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void loadNextPage(int offset) {
        String[] headerKeys = new String[] { "Content-Type", "token" };
        String[] headerValues = new String[] { "application/x-www-form-urlencoded", UserSession.getToken() };
        String categoryPart = (categoryId.length() == 0) ? "" : "category_id=" + categoryId + "&";
        // The offset comes from nextPage of the last reply, not from the offset argument.
        String pageParam = "limit=20&offset=" + nextPage;
        String query = categoryPart + pageParam + sortSuffix;
        String finalUrl =listUrl + "?" + query +  "&timestamp=" + DateUtil.getTimestamp(2);
        String finalUrl2 = finalUrl + UrlUtils.signQuery(finalUrl);
        // When the last reply said there are no more pages, onGoodList is called at once with an
        // empty list, and the request is still sent.
        if (hasMore == false ) callback.onGoodList(new JSONArray(), false);
        request(2, finalUrl2, null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    @Override
    public void onBytesLoaded(byte[] data, String headers, int requestId) {

    }

    public void request(int what, String url, byte[] body, String[] headers, String[] headerValues, String contentType, int timeout, String method, boolean withSign, String requestBody){
        new HttpRequest(what, url, body, headers, headerValues, contentType, timeout, this,method,withSign);

    }
    @Override
    public void onTextLoaded(String text, String headers, int requestId) {
        if(requestId ==1 ){
            try {
                 JSONObject root = new JSONObject(text);
                hasMore = root.getJSONObject("data").optBoolean("hasMore", false );
                nextPage = root.getJSONObject("data").optString("nextPage" );

                JSONArray data =  root.getJSONObject("data").getJSONArray("data");
               callback.onGoodListMore(data, hasMore);
            } catch (JSONException e) {
                e.printStackTrace();
                hasMore = false;
                callback.onGoodListMore(new JSONArray(), false);
            }

        }
        if(requestId ==2 ){
            try {
                JSONObject root = new JSONObject(text);
                hasMore = root.getJSONObject("data").optBoolean("hasMore", false );
                nextPage = root.getJSONObject("data").optString("nextPage" );

                JSONArray data =  root.getJSONObject("data").getJSONArray("data");
                callback.onGoodList(data, hasMore);
            } catch (JSONException e) {
                e.printStackTrace();
                hasMore = false;
                callback.onGoodList(new JSONArray(), false);
            }
        }
    }

    /**
     * Appended right after the paging parameters, so it needs a leading '&'; it applies only to
     * loads started afterwards.
     */
    public void setSortSuffix(String sortSuffix) {
        this.sortSuffix = sortSuffix;
    }
}
