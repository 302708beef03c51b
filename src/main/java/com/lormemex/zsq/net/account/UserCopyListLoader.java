package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCopyListLoader implements TextResultListener {
    UserCopyListCallback callback;

    String url = "";
    String suffix = "";
    public UserCopyListLoader(String suffix, UserCopyListCallback callback) {
        this.callback = callback;
        this.suffix = suffix;
        this.url = UrlUtils.decryptString("")+"/v1/copy/good/userCopys";
    }

    public void loadFirstPage() {
        String contentType = "utf-8";
        String[] headerNames =
                new String[]{"token"};
        String[] headerValues =
                new String[]{UserSession.getToken()};
        String requestBody = "";
        String createUrl = "";

        requestBody += "limit=20&offset=0";
        requestBody += suffix;

        createUrl = this.url + "?" + requestBody + "&timestamp=" + DateUtil.getTimestamp(2);

        requestBody = UrlUtils.signQuery(createUrl);

        createUrl += requestBody;
        String urlString = createUrl;

        final int httpMode = 1;
        final int what = httpMode;

        sendRequest(what, urlString, null,
                headerNames, headerValues, contentType, 10000, "GET", true, "");
    }

    public void loadPage(int page) {

        String contentType = "utf-8";
        String[] headerNames =
                new String[]{"token"};
        String[] headerValues =
                new String[]{UserSession.getToken()};
        String requestBody = "";
        String createUrl = "";

        requestBody += "limit=20&offset="+page;
        requestBody += suffix;
        createUrl = this.url + "?" + requestBody + "&timestamp=" + DateUtil.getTimestamp(2);

        requestBody = UrlUtils.signQuery(createUrl);
        createUrl += requestBody;
        String urlString = createUrl;

        final int httpMode = 2;
        final int what = httpMode;
        sendRequest(what, urlString, null,
                headerNames, headerValues, contentType, 10000, "GET", true, "");
    }

    public void sendRequest(int httpMode,
                            String url, byte[] postData,
                            String[] headerNames, String[] headerValues,
                            String character, int timeoutMs, String method, boolean isHttps, String s1) {
        HttpRequest httpRequest = new HttpRequest(httpMode, url, postData,
                headerNames, headerValues, character,
                timeoutMs, this, method, isHttps, s1);
    }

    @Override
    public void onTextLoaded(String s, String url, int what) {

        if (what == 1) {
            try {
                JSONObject jo = new JSONObject(s);

                callback.onRefresh(jo.getJSONObject("data").getJSONArray("list"));

            } catch (JSONException e) {
                e.printStackTrace();
                callback.onRefresh(new JSONArray());
            }
        }
        if (what == 2) {
            try {
                JSONObject jo = new JSONObject(s);
                callback.onLoadMore(jo.getJSONObject("data").getJSONArray("list"));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onLoadMore(new JSONArray());
            }
        }

    }

    @Override
    public void onBytesLoaded(byte[] bytes, String url, int what) {

    }

    public interface UserCopyListCallback {
        void onLoadMore(JSONArray jsonArray);

        void onRefresh(JSONArray jsonArray);
    }
}
