package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the signed-in user's record (/v1/user/getUser, the address BalanceRequest and ZfbBindRequest clear
 * from the cache) and hands it to its callback: the reply's data on success, the server's code otherwise.
 */
public class ApiRequest implements TextResultListener {

    public interface ApiCallback {
        void onResult(boolean success, String data);

        void onError(boolean success, int code);
    }

    public interface Callback {
        void onReceiveResult(String result);

        void onError(String errorMessage);
    }

    ApiCallback apiCallback;
    Callback callback;
    String url = "";
    JSONObject response;
    int requestId;

    public ApiRequest(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    public ApiRequest(Callback callback) {
        this.callback = callback;
    }

    public void prepare() {
        url = UrlUtils.decryptString("") + "/v1/user/getUser" + "?&timestamp=" + DateUtil.getTimestamp(2);
        url += UrlUtils.signQuery(url);
    }

    public void send() {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        new HttpRequest(++requestId, url, null, headerNames, headerValues, "utf-8", 10 * 1000, this, "GET", true, "");
    }

    public void load() {
        prepare();
        send();
    }

    public void refresh() {
        load();
    }

    /** Replies to requests sent before this call are dropped. */
    public void cancel() {
        requestId++;
    }

    public JSONObject getResponse() {
        return response;
    }

    @Override
    public void onTextLoaded(String body, String cookies, int what) {
        if (what != requestId) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            response = json;
            if (json.optInt("code") == 200) {
                String data = json.optJSONObject("data") == null ? json.optString("data") : json.getJSONObject("data").toString();
                if (apiCallback != null) apiCallback.onResult(true, data);
                if (callback != null) callback.onReceiveResult(data);
                return;
            }
            String message = json.optJSONObject("info") == null ? "" : json.getJSONObject("info").optString("message");
            if (apiCallback != null) apiCallback.onError(false, json.optInt("code"));
            if (callback != null) callback.onError(message);
        } catch (JSONException e) {
            if (apiCallback != null) apiCallback.onError(false, 0);
            if (callback != null) callback.onError(e.getMessage());
        }
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String cookies, int what) {
    }
}
