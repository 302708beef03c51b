package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account settings that need the server's word and an SMS code or WeChat code: confirming the bound phone (before
 * a withdrawal), registering, resetting the password, binding a WeChat login to the account. Each call reports onStart, then onSuccess or onFailure
 * with the server's message, then onFinish.
 */
public class SettingsApi implements TextResultListener {

    public interface SmsCallback {
        void onStart(String message);

        void onSuccess(String message);

        void onFailure(String message);

        void onFinish(String message);
    }

    final SmsCallback callback;

    public SettingsApi(SmsCallback callback) {
        this.callback = callback;
    }

    /** Confirms phone with the SMS code the server sent to it (getsms mode bindtel). */
    public void bind(String phone, String smsCode, String userId) {
        post("/v1/user/bindTel", "phone=" + phone + "&msgcode=" + smsCode + "&user_id=" + userId);
    }

    /** Registers phone with the SMS code the server sent to it. */
    public void register(String phone, String smsCode, String userId) {
        post("/v1/user/regist", "phone=" + phone + "&msgcode=" + smsCode + "&user_id=" + userId);
    }

    /** Resets the password of phone with the SMS code the server sent to it. */
    public void resetPassword(String phone, String smsCode, String userId) {
        post("/v1/user/forgetPwd", "phone=" + phone + "&msgcode=" + smsCode + "&user_id=" + userId);
    }

    /** Binds the WeChat account of the authorisation code to the signed-in user. */
    public void loginWithWeChat(String code, String fromCode, String userId) {
        post("/v1/app/user/wxLogin", "code=" + code + "&from_code=" + fromCode + "&user_id=" + userId);
    }

    void post(String path, String params) {
        callback.onStart("");
        String url = UrlUtils.decryptString("") + path + "?&timestamp=" + DateUtil.getTimestamp(2);
        url += UrlUtils.signQuery(url);
        new HttpRequest(1, url, params.getBytes(), new String[]{"token"}, new String[]{UserSession.getToken()},
                "utf-8", 10 * 1000, this, "POST", true, "");
    }

    @Override
    public void onTextLoaded(String body, String cookies, int what) {
        String message = "";
        try {
            JSONObject json = new JSONObject(body);
            message = json.getJSONObject("info").optString("message");
            if (json.optInt("code") == 200) {
                callback.onSuccess(message);
            } else {
                callback.onFailure(message);
            }
        } catch (JSONException e) {
            callback.onFailure(message);
        }
        callback.onFinish(message);
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String cookies, int what) {
    }
}
