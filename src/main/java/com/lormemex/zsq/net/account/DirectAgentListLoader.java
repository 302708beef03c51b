package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectAgentListLoader implements TextResultListener {
    AgentListCallback callback;

    String url = "";
    String placeholder="";
    String query = "";
    public DirectAgentListLoader(
            String query,
            AgentListCallback callback) {
        this.callback = callback;
        this.query = query;
        this.url = UrlUtils.decryptString("") + "/v1/app/im/getDirectAgentList";
    }

    public void loadFirstPage() {
        String contentType = "utf-8";
        String[] headerNames =
                new String[]{"token"};
        String[] headerValues =
                new String[]{UserSession.getToken()};
        String requestBody = "";
        String createUrl = "";

        requestBody = query;
        requestBody += "offset=" + 1+"&limit="+20;
        createUrl = this.url + "?" + requestBody + "&timestamp=" + DateUtil.getTimestamp(2);

        requestBody = UrlUtils.signQuery(createUrl);

        createUrl += requestBody;
        String urlString = createUrl;

        final int httpMode = 1;
        final int what = httpMode;

        sendRequest(what, urlString, "".getBytes(),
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

        requestBody = query;
        requestBody += "offset=" + page+"&limit="+20;
        createUrl = this.url + "?" + requestBody + "&timestamp=" + DateUtil.getTimestamp(2);

        requestBody = UrlUtils.signQuery(createUrl);
        createUrl += requestBody;
        String urlString = createUrl;

        final int httpMode = 2;
        final int what = httpMode;
        sendRequest(what, urlString, "".getBytes(),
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

                callback.onRefresh(jo.getJSONObject("data").getJSONArray("data"));

            } catch (JSONException e) {
                e.printStackTrace();
                callback.onRefresh(new JSONArray());
            }
        }
        if (what == 2) {
            try {
                JSONObject jo = new JSONObject(s);
                callback.onLoadMore(jo.getJSONObject("data").getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onLoadMore(new JSONArray());
            }
        }

    }

    @Override
    public void onBytesLoaded(byte[] bytes, String url, int what) {

    }
    public interface AgentListCallback {
        void onLoadMore(JSONArray jsonArray);

        void onRefresh(JSONArray jsonArray);
    }
}
