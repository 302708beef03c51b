/*
 * Requests an SMS verification code for a phone number as soon as it is constructed, choosing the
 * query by mode, and reports the outcome through SmsCodeCallback. The signed GET goes through
 * HttpRequest with this object as listener, and onTextLoaded interprets the info block. Bind-phone
 * mode (2) stores each successful reply in preferences per phone, so that a later too-early resend
 * can replay it instead of failing.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;

public class SmsCodeRequest implements TextResultListener {
    SmsCodeCallback callback;
    String phone;
    int mode;

    public interface SmsCodeCallback {
        void onError(String msg);

        void onSuccess(String phone2, String msg);
    }

    public SmsCodeRequest(int mode2, String phone2, SmsCodeCallback callback2) {
        this.callback = callback2;
        this.phone = phone2;
        this.mode = mode2;
        String[] headerNames = {"Content-Type"};
        String[] headerValues = {"application/x-www-form-urlencoded"};
        // Modes 0 and 11 both ask for mode=reg, 1 asks for login, 2 for bindtel, and 3 sends no
        // mode parameter. Any other value sends nothing, so the callback is never called.
        switch (mode2) {
            case 0:
                // The phone number is placed in the query as given, and the signature is computed
                // over the whole address including the timestamp.
                String x = UrlUtils.decryptString("") + "/v1/getsms?phone=" + phone2 + "&mode=reg" + "&timestamp=" + DateUtil.getTimestamp(2);

                // Tag 1 with a null body makes this a plain GET; onTextLoaded acts only on tag 1.
                sendRequest(1, String.valueOf(x) + UrlUtils.signQuery(x), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
                return;
            case 1:
                String x2 = UrlUtils.decryptString("") + "/v1/getsms?phone=" + phone2 + "&mode=login" + "&timestamp=" + DateUtil.getTimestamp(2);

                sendRequest(1, String.valueOf(x2) + UrlUtils.signQuery(x2), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
                return;
            case 2:
                String x3 = UrlUtils.decryptString("") + "/v1/getsms?phone=" + phone2 + "&mode=bindtel" + "&timestamp=" + DateUtil.getTimestamp(2);

                sendRequest(1, String.valueOf(x3) + UrlUtils.signQuery(x3), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
                return;
            case 3:
                String x4 = UrlUtils.decryptString("") + "/v1/getsms?phone=" + phone2 + "&timestamp=" + DateUtil.getTimestamp(2);

                sendRequest(1, String.valueOf(x4) + UrlUtils.signQuery(x4), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
                return;
            case 11:
                String x5 = UrlUtils.decryptString("") + "/v1/getsms?phone=" + phone2 + "&mode=reg" + "&timestamp=" + DateUtil.getTimestamp(2);

                sendRequest(1, String.valueOf(x5) + UrlUtils.signQuery(x5), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
                return;
            default:
                return;
        }
    }

    public void sendRequest(int statusCode, String afterContent, byte[] beforeContent, String[] requestPropertyNames, String[] requestPropertyValues, String fileEncoding, int httpRequestTimeout, String openConnectionType, boolean connectionModeReset, String encrypt) {
        // The empty int array fills the constructor's trailing parameter; the reference is dropped
        // and replies come back through the listener methods.
        new HttpRequest(statusCode, afterContent, beforeContent, requestPropertyNames, requestPropertyValues, fileEncoding, httpRequestTimeout, this, openConnectionType, connectionModeReset, encrypt, new int[0]);
    }

    @Override
    public void onTextLoaded(String response, String requestUrl, int statusCode) {
        if (statusCode == 1) {
            try {
                JSONObject responseJson = new JSONObject(response);
                if (responseJson.getJSONObject("info").getBoolean("ok")) {
                    if (this.mode == 2) {
                        // bind-phone mode keeps a per-phone entry that a too-early resend falls back on
                        PrefsUtil.saveString("", "shouji" + this.phone, response);
                        // In this mode the caller gets the full raw JSON body, not just the
                        // message, which matches what a resend later reads back.
                        this.callback.onSuccess(this.phone, response);
                    } else {
                        this.callback.onSuccess(this.phone, responseJson.getJSONObject("info").getString("message"));
                    }
                } else if (responseJson.getJSONObject("info").getString("message").startsWith("两次发送时间不能小于60")) {
                    if (this.mode == 2) {
                        // The reply stored for this phone is returned; if none was saved, the
                        // current refusal body is passed instead.
                        this.callback.onSuccess(this.phone, PrefsUtil.getStringOrDefault("", "shouji" + this.phone, response));
                    } else {
                        // Other modes receive a fixed success text in place of the server's
                        // refusal message.
                        this.callback.onSuccess(this.phone, "已经成功发送验证码10分钟内有效");
                    }
                } else {
                    this.callback.onError(responseJson.getJSONObject("info").getString("message"));
                }
            } catch (JSONException je) {
                je.printStackTrace();
                this.callback.onError("");
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] response, String requestUrl, int statusCode) {
    }
}
