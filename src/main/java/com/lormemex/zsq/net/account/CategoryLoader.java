/*
 * Serves data for one category id: cached navigation and category JSON, plus paged goods lists.
 * getNineCategories starts a refresh as step 1 and at once returns the JSON stored in preferences.
 * A step 1 response is stored only if it passes a shape check, so a later call sees it.
 * loadFirstPage (step 2) and loadNextPage (step 3) request goods pages using the shared page
 * counter. They report recommends, goods and an extra string, or goods and an extra string, to the
 * callback, with empty values when parsing fails.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.common.util.AppContext;
import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryLoader implements TextResultListener {

    CategoryCallback callback;
    String baseUrl = "";
    String cateId = "";
    String unusedString = "";
    boolean loading = false;
    /**
     * Reset to 1 by loadFirstPage and raised before each loadNextPage request; for example, a
     * first load followed by two next-page calls requests pages 1, 2 and 3.
     */
    int page = 1;

    public CategoryLoader(String cateId, CategoryCallback callback) {
        this.callback = callback;
        this.cateId = cateId;
        this.initUrl();
    }

    public void initUrl() {
        baseUrl = UrlUtils.decryptString("");
    }


    /**
     * Returns the cached JSON synchronously, so the value returned reflects the state before this
     * call's refresh response arrives.
     */
    public String getNineCategories() {
        String[] headerKeys = new String[]{"token"};
        String[] headerValues = new String[]{UserSession.getToken()};
        String fullUrl = baseUrl + "/v1/client/dtk/nineCate?timestamp=" + DateUtil.getTimestamp(2);
        request(1,fullUrl+ UrlUtils.signQuery(fullUrl),null,headerKeys,headerValues,"utf-8",10000,"GET",true,"");

        String defaultJson = AppContext.getInstance().getString(R.string.json_jkjby);
        // defaultJson, read from the bundled string resource, is passed as the default for the
        // "moren_json" key.
        String json = PrefsUtil.getStringOrDefault("moren_json", "", defaultJson);
        return json;
    }
    public void request(int mode, String url, byte[] body, String[] keys, String[] values, String charset, int timeout, String method, boolean usePool, String extra) {
        new HttpRequest(mode, url, body, keys, values, charset, timeout, this, method, usePool,extra);
    }
    @Override
    public void onTextLoaded(String response, String url, int step) {
        if (step == 1) {
            try {
                JSONObject json = new JSONObject(response);
                JSONArray navigation = json.getJSONObject("data").getJSONArray("navigation");
                JSONArray category = json.getJSONObject("data").getJSONArray("category");
                // The cache is replaced only when navigation has exactly 6 entries and category is
                // non-empty, so a partial response leaves the previous JSON in place; a parse
                // failure saves nothing.
                if (navigation.length() == 6 && category.length() > 0) {
                    PrefsUtil.saveString("moren_json", "", response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The steps are distinct numbers, so at most one of these independent if blocks runs per
        // response.
        if (step == 2) {
            try {
                JSONObject json = new JSONObject(response);
                // A missing data, recommends or goods key throws JSONException, and the catch
                // reports two empty arrays and an empty string.
                callback.onRecommendsLoaded(json.getJSONObject("data").getJSONArray("recommends"),
                        json.getJSONObject("data").getJSONArray("goods"),
                        json.getJSONObject("data").getString(""));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onRecommendsLoaded(new JSONArray(),new JSONArray(),"");
            }
        }
        if (step == 3) {
            try {
                JSONObject json = new JSONObject(response);
                JSONArray goods = json.getJSONObject("data").getJSONArray("goods");
                // Step 3 reports only goods and the extra string; page-1 recommends are not
                // repeated.
                callback.onGoodsLoaded(goods, json.getJSONObject("data").getString(""));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onGoodsLoaded(new JSONArray(), "");
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] b, String url, int step) {

    }

    public void loadFirstPage() {
        String[] headerKeys = new String[]{"token"};
        String[] headerValues = new String[]{UserSession.getToken()};
        page = 1;
        // Page 1 is written as a literal and no suffix is applied here, unlike loadNextPage.
        String fullUrl = baseUrl + "/v1/client/dtk/nineCateGoods?page=1&cate_id=" + cateId + "&timestamp=" + DateUtil.getTimestamp(2);
        request(2,fullUrl+UrlUtils.signQuery(fullUrl),null,headerKeys,headerValues,"utf-8",10000,"GET",true,"");
    }

    public void loadNextPage(String suffix) {
        String[] headerKeys = new String[]{"token"};
        String[] headerValues = new String[]{UserSession.getToken()};
        page = page + 1;
        // suffix is placed directly after cateId with no separator, so a caller adding parameters
        // must begin it with '&'; the timestamp still comes last, before signing.
        String fullUrl = baseUrl + "/v1/client/dtk/nineCateGoods?page=" + page + "&cate_id=" + cateId + "" + suffix + "&timestamp=" + DateUtil.getTimestamp(2);
        request(3,fullUrl+UrlUtils.signQuery(fullUrl),null,headerKeys,headerValues,"utf-8",10000,"GET",true,"");

    }


    public interface CategoryCallback {
        public void onRecommendsLoaded(JSONArray recommends, JSONArray goods, String extra);

        public void onGoodsLoaded(JSONArray goods, String extra);
    }

}
