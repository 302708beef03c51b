/*
 * Logs in with a username and password as soon as it is constructed, and hands the outcome to
 * LoginCallback. The constructor builds a form body of the URL-encoded credentials and a
 * timestamp, signs url + "?" + body, appends the signature to the body and posts it through
 * HttpRequest. On a reply tagged 1, onTextLoaded passes the serialized data object to onSuccess
 * when info.ok is true, and info.message to onFailure otherwise.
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

public class LoginRequest implements TextResultListener {
    String url = "";
    String account;
    LoginCallback callback;

    public LoginRequest(String account, String password, LoginCallback callback) {
        this.callback = callback;
        this.account = account;
        buildUrl();
        String[] keys = { "Content-Type"};
        String[] values = { "application/x-www-form-urlencoded"};
        // Credentials are URL-encoded so that an & or = inside a password cannot break the form
        // into extra fields.
        String postData = "username=" + UrlUtil.urlEncode(account, "utf-8") + "&password=" + UrlUtil.urlEncode(password, "utf-8")+"&timestamp=" + DateUtil.getTimestamp(2);
        // The signature is taken over exactly this body, so the body must not change after this
        // line.
        postData += UrlUtils.signQuery(url+"?"+postData);
        try {
            send(1, url, postData.getBytes("utf-8"), keys, values, "utf-8", 10000, "POST", true, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            send(1, url, postData.getBytes(), keys, values, "utf-8", 10000, "POST", true, "");
        }
    }

    public void buildUrl() {
        url = UrlUtils.decryptString("") + "/v1/user/login";
    }

    public void send(int what, String url, byte[] data, String[] keys, String[] values, String encode, int timeout, String method, boolean shouldZip, String proxy) {
        new HttpRequest(what, url, data, keys, values, encode, timeout, this, method, shouldZip, proxy, new int[0]);
    }

    @Override
    public void onTextLoaded(String result, String url, int what) {
        if (what == 1) {
            try {
                JSONObject jsonObject=new JSONObject(result);
                boolean success = jsonObject.getJSONObject("info").getBoolean("ok");
                if(success){
                    // Success yields the whole data object as a JSON string, not a message.
                    callback.onSuccess(jsonObject.getJSONObject("data").toString());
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

    public interface LoginCallback {
        void onSuccess(String sessionJson);
        void onFailure(String message);
    }
}
