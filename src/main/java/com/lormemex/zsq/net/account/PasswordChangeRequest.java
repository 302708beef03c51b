/*
 * Posts an original and a new password as a signed form body with the session token, and reports
 * the server's info.ok verdict through a callback. initUrl, run from the constructor, fixes the
 * endpoint. changePassword builds and signs the body, sendRequest passes it to HttpRequest with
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
import com.lormemex.zsqdlb.util.UrlUtil;

public class PasswordChangeRequest implements TextResultListener {
    PasswordChangeCallback callback;
    String url;

    public interface PasswordChangeCallback {
        void onFailure(String msg);

        void onSuccess();
    }

    public PasswordChangeRequest(PasswordChangeCallback callback2) {
        this.url = "";
        initUrl();
        this.callback = callback2;
    }

    public void changePassword(String originalPassword, String newPassword) {
        // Identical passwords are rejected locally with an empty message, and no request is sent
        // at all.
        if (originalPassword.equals(newPassword)) {
            this.callback.onFailure("");
            return;
        }
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // Both passwords are URL-encoded as UTF-8, so characters such as & or = cannot split the
        // form fields.
        String x = "original_password=" + UrlUtil.urlEncode(originalPassword, "utf-8") + "&password=" + UrlUtil.urlEncode(newPassword, "utf-8") + "&timestamp=" + DateUtil.getTimestamp(2);
        // The signature is computed over the address plus ? plus the form. Only the form with the
        // signature appended is sent as the body, while the bare address is the request target.
        String url2 = String.valueOf(x) + UrlUtils.signQuery(this.url + "?" + x);
        try {
            sendRequest(2, this.url, url2.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, "POST", true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendRequest(2, this.url, url2.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true);
        }
    }

    public void sendRequest(int statusCode, String afterContent, byte[] beforeContent, String[] requestPropertyNames, String[] requestPropertyValues, String fileEncoding, int httpRequestTimeout, String openConnectionType, boolean connectionModeReset) {
        // The request object is not kept; this instance is the listener, so the reply arrives only
        // through onTextLoaded.
        new HttpRequest(statusCode, afterContent, beforeContent, requestPropertyNames, requestPropertyValues, fileEncoding, httpRequestTimeout, this, openConnectionType, connectionModeReset);
    }

    @Override
    public void onTextLoaded(String response, String requestUrl, int statusCode) {
        // Only tag 2 replies are handled. When info.ok is false, info.message is forwarded;
        // unparsable or incomplete JSON reports an empty message.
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
        this.url = UrlUtils.decryptString("") + "/v1/user/change";
    }
}
