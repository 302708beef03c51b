/*
 * Sends a signed JSON POST carrying a money amount with the session token, and turns the server's
 * info.ok / info.message reply into a success or failure callback. The constructor fixes the base
 * address through initUrl before any call. submitMoney builds the body and the signed query.
 * sendRequest hands them to HttpRequest with this object as listener, and onTextLoaded maps the
 * reply.
 */
package com.lormemex.zsq.net.account;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class BalanceRequest implements TextResultListener {
    BalanceCallback callback;
    String url;

    public interface BalanceCallback {
        void onFailure(String msg);

        void onSuccess(String msg);
    }

    public BalanceRequest(BalanceCallback callback2) {
        this.url = "";
        initUrl();
        this.callback = callback2;
    }

    /**
     * The amount is sent as a JSON string value, e.g. "12.50" gives the body {"money":"12.50"}.
     */
    public void submitMoney(String money) {
        String[] headerNames = {"Content-Type", "token"};
        String[] headerValues = {"application/json", UserSession.getToken()};
        JSONObject json = new JSONObject();
        try {
            json.put("money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json1 = json.toString();
        String x = String.valueOf(this.url) + "?&timestamp=" + DateUtil.getTimestamp(2);
        // The signature is computed over the whole address including the timestamp, so every query
        // parameter must already be in x before signing.
        String url2 = String.valueOf(x) + UrlUtils.signQuery(x);
        UserSession.showUriNotification(UrlUtils.decryptString("") + "/v1/user/getUser" + "?&timestamp=1572682851" + "&sign=f3c0a097ca6866c50b624d62abff3f2c");
        try {
            // Tag 2 is the value onTextLoaded checks, so it must stay the same on both sides.
            // UTF-8 is guaranteed on every Java platform, so the default-charset call below is a
            // formality.
            sendRequest(2, url2, json1.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, "POST", true);
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            sendRequest(2, url2, json1.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true);
        }
    }

    public void sendRequest(int statusCode, String afterContent, byte[] beforeContent, String[] requestPropertyNames, String[] requestPropertyValues, String fileEncoding, int httpRequestTimeout, String openConnectionType, boolean connectionModeReset) {
        // The HttpRequest reference is not kept, and this object is passed as the listener, so
        // replies reach this class only through onTextLoaded or onBytesLoaded.
        new HttpRequest(statusCode, afterContent, beforeContent, requestPropertyNames, requestPropertyValues, fileEncoding, httpRequestTimeout, this, openConnectionType, connectionModeReset);
    }

    @Override
    public void onTextLoaded(String response, String requestUrl, int statusCode) {
        // Example: {"info":{"ok":true,"message":"done"}} gives onSuccess("done"). A body that is
        // not JSON, or that lacks info, ok or message, falls into the catch and reports onFailure
        // with an empty message.
        if (statusCode == 2) {
            try {
                JSONObject responseJson = new JSONObject(response);
                if (!responseJson.getJSONObject("info").getBoolean("ok")) {
                    this.callback.onFailure(responseJson.getJSONObject("info").getString("message"));
                } else {
                    this.callback.onSuccess(responseJson.getJSONObject("info").getString("message"));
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
        this.url = UrlUtils.decryptString("") + "";
    }
}
