/*
 * Sends a user registration POST to the "/v1/user/regist" endpoint and passes the parsed reply to
 * a Callback. The first constructor sends a form-encoded query string with a signature appended.
 * The second sends a JSON body that also carries nickname, avatar and password. Both constructors
 * set callback and url before sending, because sendRequest needs url and the reply handler needs
 * callback. Replies come back through onTextLoaded under request code 1.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest2 implements TextResultListener {


    String url;
    Callback callback;

    public RegisterRequest2(String wxid,String phone,String fromCode,String msgCode,
                            final Callback callback) {
        this.callback = callback;
        // This must run before the signature is built, because the signed string starts with url.
        buildUrl();


        JSONObject paras = new JSONObject();
        try {
            paras.put("wx_union_id",wxid);
            paras.put("phone",phone);
            paras.put("form_code",fromCode);
            paras.put("sms_code",msgCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String[] header = new String[]{"Content-Type"};
        String[] values = new String[]{"application/x-www-form-urlencoded"};
        // The code-only account gets a password no one knows (it signs in by WeChat or SMS code)
        String signSeed = "wx_union_id="+wxid+"&msgcode="+msgCode+"&from_code="+fromCode+"&phone="+phone+"&password=" + StringUtil.randomAlphaNum(16)+"&timestamp=" +  DateUtil.getTimestamp(2);
        // The signature covers the endpoint plus the query. Its result is appended to signSeed as
        // returned, with nothing added between them.
        String sign = UrlUtils.signQuery(url+ "?" + signSeed);

        String queryStr = signSeed + sign;

        try {
            // The request code 1 is the only value onTextLoaded handles. 10000 goes in the
            // parameter named connectTimeOutSecond.
            sendRequest(1, url, queryStr.getBytes("utf-8"), header, values, "utf-8", 10000, "POST", true, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Java platforms must support UTF-8, so this fallback to the default charset is not
            // expected to run.
            sendRequest(1, url, queryStr.getBytes(), header, values, "utf-8", 10000, "POST", true, "");
        }

    }


    /**
     * The url parameter is the avatar address and shadows the endpoint field. The field is
     * therefore reached as this.url when sending.
     */
    public RegisterRequest2(String wxid, String nick, String url, String phone, String pass,String fromCode,String msgCode,
                            final Callback callback) {
        this.callback = callback;
        buildUrl();
        String[] header = new String[]{"Content-Type"};
        String[] values = new String[]{"application/json"};

        JSONObject paras = new JSONObject();
        try {
            paras.put("wx_union_id",wxid);
            paras.put("nickname",nick);
            paras.put("avatar",url);
            paras.put("phone",phone);
            paras.put("password",pass);
            paras.put("form_code",fromCode);
            paras.put("sms_code",msgCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text itself is the request body, sent with the application/json content type.
        String content = paras.toString();

        try {
            sendRequest(1, this.url, content.getBytes("utf-8"), header, values, "utf-8", 10000, "POST", true, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendRequest(1, this.url, content.getBytes(), header, values, "utf-8", 10000, "POST", true, "");
        }

    }

    public void buildUrl() {
        url = UrlUtils.decryptString("")
                + "/v1/user/regist";

    }

    public void sendRequest(int what, String url, byte[] content, String[] header, String[] values, String charset, int connectTimeOutSecond,
                            String method, boolean isHttps, String msg) {
        int[] iresult = {};
        new HttpRequest(what, url, content, header, values, charset, connectTimeOutSecond, this, method, isHttps, msg, iresult);
    }

    @Override
    public void onTextLoaded(String content, String url, int what) {
        // Replies with any other request code are ignored.
        if (what == 1) {
            try {
                JSONObject result = new JSONObject(content);
                // The reply is expected to have info.ok as a boolean. On success the data object
                // is passed on as JSON text, otherwise info.message is passed on. A missing key or
                // non-JSON text throws and lands in the catch below.
                if (result.getJSONObject("info").getBoolean("ok")) {
                    callback.onSuccess(result.getJSONObject("data").toString());
                } else {
                    String msg = result.getJSONObject("info").getString("message");
                    callback.onError(msg);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse failures reach the caller as an error with an empty message.
                callback.onError("");
            }
        }

    }

    /**
     * Byte replies are not used by this request.
     */
    @Override
    public void onBytesLoaded(byte[] content, String url, int what) {

    }

    public interface Callback {
        /**
         * Receives the reply's data object as a JSON string.
         */
        void onSuccess(String user);

        void onError(String msg);
    }
}
