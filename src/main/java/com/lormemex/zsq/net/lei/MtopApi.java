package com.lormemex.zsq.net.lei;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.UrlUtil;

/**
 * Calls one API of the Taobao mtop gateway (host hidden, UrlUtils.decryptString of a blanked text)
 * with the client fields as headers and the session cookie; the reply goes to the listener.
 */
public class MtopApi {
    final TextResultListener listener;

    public MtopApi(TextResultListener listener) {
        this.listener = listener;
    }

    public void login(int what, String appKey, String api, String version, String uid, String sid, String timestamp,
                      String sign, String utdid, String deviceId, String features, String ttid, String osVersion,
                      String data, boolean post, boolean useHttps, String cookie) {
        String url = UrlUtils.decryptString("") + "/gw/" + api + "/" + version + "/";
        String[] names = {"x-appkey", "x-uid", "x-sid", "x-t", "x-sign", "x-utdid", "x-devid", "x-features",
                "x-ttid", "x-os-version", "Cookie"};
        String[] values = {appKey, uid, sid, timestamp, sign, utdid, deviceId, features, ttid, osVersion, cookie};
        String query = "data=" + UrlUtil.urlEncode(data, "utf-8");
        if (post) {
            new HttpRequest(what, url, query.getBytes(), names, values, "utf-8", 10000, listener, "POST", useHttps, new int[0]);
        } else {
            new HttpRequest(what, url + "?" + query, null, names, values, "utf-8", 10000, listener, "GET", useHttps, new int[0]);
        }
    }
}
