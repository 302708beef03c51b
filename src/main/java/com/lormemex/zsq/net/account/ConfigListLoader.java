package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigListLoader implements TextResultListener {
    ConfigListCallback callback;

    String baseUrl = "";

    public ConfigListLoader(ConfigListCallback fragment2) {
        this.callback = fragment2;
        this.baseUrl = UrlUtils.decryptString("");
    }



    public void load() {

        String contentType = "utf-8";
        String[] headerNames =
                new String[]{"token"};
        String[] headerValues =
                new String[]{UserSession.getToken()};
        String requestBody = "";
        String createUrl = "";
        createUrl = baseUrl + "?timestamp=" + DateUtil.getTimestamp(2);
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

        if (what == 2) {
            try {
                JSONObject jo = new JSONObject(s);

                callback.onLoaded(jo.getJSONArray("data"));

            } catch (JSONException e) {
                e.printStackTrace();
                callback.onLoaded(new JSONArray());
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String url, int what) {

    }

    public interface ConfigListCallback {
        void onLoaded(JSONArray jsonArray);
    }
}
