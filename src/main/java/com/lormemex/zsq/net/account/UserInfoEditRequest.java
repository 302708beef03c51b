/*
 * Posts caller-supplied user data as a JSON body to the user update endpoint, with the session
 * token and a signed timestamp query. It then reports the server's info.ok verdict through a
 * callback. updateUserInfo builds the address and body, sendRequest hands them to HttpRequest with
 * this object as listener, and onTextLoaded parses the reply.
 */
package com.lormemex.zsq.net.account;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class UserInfoEditRequest implements TextResultListener {
    UserInfoEditCallback callback;
    String url;

    public interface UserInfoEditCallback {
        void onFailure(String msg);

        void onSuccess();
    }

    public UserInfoEditRequest(UserInfoEditCallback callback2) {
        this.url = "";
        initUrl();
        this.callback = callback2;
    }

    /**
     * userData is sent verbatim as the body, so it must already be the JSON text the server
     * expects; nothing here checks it.
     */
    public void updateUserInfo(String userData) {
        String[] headerNames = {"Content-Type", "token"};
        String[] headerValues = {"application/json", UserSession.getToken()};
        String x = UrlUtils.decryptString("") + "/v1/app/user/update" + "?&timestamp=" + DateUtil.getTimestamp(2);
        // The signature covers the full address with its timestamp, so any extra query parameter
        // belongs in x before signing.
        String url2 = String.valueOf(x) + UrlUtils.signQuery(x);
        try {
            sendRequest(2, url2, userData.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, "POST", true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendRequest(2, url2, userData.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true);
        }
    }

    public void sendRequest(int statusCode, String afterContent, byte[] beforeContent, String[] requestPropertyNames, String[] requestPropertyValues, String fileEncoding, int httpRequestTimeout, String openConnectionType, boolean connectionModeReset) {
        new HttpRequest(statusCode, afterContent, beforeContent, requestPropertyNames, requestPropertyValues, fileEncoding, httpRequestTimeout, this, openConnectionType, connectionModeReset);
    }

    @Override
    public void onTextLoaded(String response, String requestUrl, int statusCode) {
        // Only tag 2 replies are read. When info.ok is false, info.message is forwarded; a
        // non-JSON or incomplete reply reports an empty message.
        if (statusCode == 2) {
            try {
                JSONObject responseJson = new JSONObject(response);
                if (!responseJson.getJSONObject("info").getBoolean("ok")) {
                    this.callback.onFailure(responseJson.getJSONObject("info").getString("message"));
                } else {
                    this.callback.onSuccess();
                }
            } catch (JSONException je) {
                je.printStackTrace();
                this.callback.onFailure("");
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] response, String requestUrl, int statusCode) {
    }

    public void initUrl() {
        this.url = UrlUtils.decryptString("") + "/v1/user/edit";
    }
}
