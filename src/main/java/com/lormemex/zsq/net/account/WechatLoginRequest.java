/*
 * Exchanges a WeChat authorization code, optionally with a from_code, for the server's login
 * reply, and sends the request as soon as an instance is constructed. Each constructor fills url
 * through initUrl, signs a timestamp-only query, and posts the code as a form body through
 * HttpRequest. onTextLoaded hands the raw reply text to the callback without parsing it.
 */
package com.lormemex.zsq.net.account;

import java.io.UnsupportedEncodingException;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class WechatLoginRequest implements TextResultListener {
    WechatLoginCallback callback;
    String url;

    public interface WechatLoginCallback {
        void onResult(String code);
    }

    public WechatLoginRequest(String wechatCode, WechatLoginCallback callback2) {
        this.url = "";
        // The callback is assigned before the request is sent, so it is already set when a reply
        // arrives. initUrl must run before url is read below.
        this.callback = callback2;
        initUrl();
        String[] headerNames = {"Content-Type"};
        String[] headerValues = {"application/x-www-form-urlencoded"};
        // The code is concatenated as given into a form body such as code=abc. Only the timestamp
        // query is signed, not this body.
        String x = "code=" + wechatCode;
        String x2 = String.valueOf(this.url) + "?&timestamp=" + DateUtil.getTimestamp(2);
        String url2 = String.valueOf(x2) + UrlUtils.signQuery(x2);
        try {
            sendRequest(1, url2, x.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, "POST", true, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendRequest(1, url2, x.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true, "");
        }
    }

    public WechatLoginRequest(String wechatCode, String fromCode, WechatLoginCallback callback2) {
        this.url = "";
        this.callback = callback2;
        initUrl();
        String[] headerNames = {"Content-Type"};
        String[] headerValues = {"application/x-www-form-urlencoded"};
        // This works like the one-argument form with from_code appended, e.g.
        // code=abc&from_code=xyz.
        String x = "code=" + wechatCode + "&from_code=" + fromCode;
        String x2 = String.valueOf(this.url) + "?&timestamp=" + DateUtil.getTimestamp(2);
        String url2 = String.valueOf(x2) + UrlUtils.signQuery(x2);
        try {
            sendRequest(1, url2, x.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, "POST", true, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendRequest(1, url2, x.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true, "");
        }
    }

    public void initUrl() {
        this.url = UrlUtils.decryptString("") + "/v1/app/user/wxLogin";
    }

    public void sendRequest(int statusCode, String afterContent, byte[] beforeContent, String[] requestPropertyNames, String[] requestPropertyValues, String fileEncoding, int httpRequestTimeout, String openConnectionType, boolean connectionModeReset, String encrypt) {
        new HttpRequest(statusCode, afterContent, beforeContent, requestPropertyNames, requestPropertyValues, fileEncoding, httpRequestTimeout, this, openConnectionType, connectionModeReset, encrypt, new int[0]);
    }

    @Override
    public void onTextLoaded(String response, String requestUrl, int statusCode) {
        // Only tag 1 replies are forwarded, and the whole body is passed through, so the caller
        // must parse it and detect failures itself.
        if (statusCode == 1) {
            this.callback.onResult(response);
        }
    }

    @Override
    public void onBytesLoaded(byte[] response, String requestUrl, int statusCode) {
    }
}
