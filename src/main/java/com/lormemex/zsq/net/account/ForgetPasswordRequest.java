/*
 * Sends a password reset for a phone account as soon as it is constructed, and reports the
 * server's answer through ForgetPasswordCallback. The constructor builds the endpoint and puts
 * phone, message code and new password into a JSON body. It then signs a timestamped query string
 * and passes both to HttpRequest, with this object as the listener. When the reply arrives,
 * onTextLoaded reads info.ok and info.message and calls onSuccess or onFailure with that message.
 */
package com.lormemex.zsq.net.account;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class ForgetPasswordRequest implements TextResultListener {
    String url = "";
    String account;
    ForgetPasswordCallback callback;

    public ForgetPasswordRequest(String account, String msgCode, String newPassword,  ForgetPasswordCallback callback) {
        this.callback = callback;
        this.account = account;
        // The url field has to be set here, before the query string below is built from it.
        buildUrl();
        String[] keys = { "Content-Type"};
        String[] values = { "application/json"};
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", account);
            jsonObject.put("msgcode", msgCode);
            jsonObject.put("new_password", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here the timestamp and signature travel in the URL rather than the body: the text is url
        // + "?&timestamp=" + timestamp, and the signQuery result over that text is appended to it.
        String postData = url + "?" + "&timestamp=" + DateUtil.getTimestamp(2);
        postData = postData+UrlUtils.signQuery(postData);
        try {
            // Tag 1 is the value onTextLoaded checks for; the byte fallback below uses the
            // platform default charset instead of UTF-8.
            send(1, postData, jsonObject.toString().getBytes("utf-8"), keys, values, "utf-8", 10000, "POST", true, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            send(1, postData, jsonObject.toString().getBytes(), keys, values, "utf-8", 10000, "POST", true, "");
        }
    }

    public void buildUrl() {
        url = UrlUtils.decryptString("") + "/v1/user/forgetPwd";
    }

    public void send(int what, String url, byte[] data, String[] keys, String[] values, String encode, int timeout, String method, boolean shouldZip, String proxy) {
        new HttpRequest(what, url, data, keys, values, encode, timeout, this, method, shouldZip, proxy, new int[0]);
    }

    @Override
    public void onTextLoaded(String result, String url, int what) {
        if (what == 1) {
            try {
                JSONObject jsonObject=new JSONObject(result);
                // A reply without info or ok, or one that is not JSON, ends in the catch and fails
                // with an empty message.
                boolean success = jsonObject.getJSONObject("info").getBoolean("ok");
                if(success){
                    callback.onSuccess( jsonObject.getJSONObject("info").getString("message"));
                }else{
                    callback.onFailure( jsonObject.getJSONObject("info").getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onFailure("");
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] array, String url, int what) {

    }

    public interface ForgetPasswordCallback {
        void onSuccess(String message);
        void onFailure(String message);
    }
}
