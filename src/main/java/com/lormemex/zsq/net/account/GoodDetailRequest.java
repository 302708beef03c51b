/*
 * Fetches a detail record by id with a signed GET and returns the whole parsed reply with its code
 * to DetailCallback. The constructor sets baseUrl, which fetchDetail relies on. Failed replies
 * show a message but are still passed on.
 */
package com.lormemex.zsq.net.account;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailRequest implements TextResultListener {
    static String emptyString = "";
    String baseUrl = "";
    DetailCallback callback;

    public interface DetailCallback {
        void onResult(JSONObject jSONObject, int i);
    }

    public GoodDetailRequest(DetailCallback callback2) {
        initBaseUrl();
        callback = callback2;
    }

    public void initBaseUrl() {
        baseUrl = UrlUtils.decryptString("");
    }

    public void fetchDetail(String id) {
        String[] keys = {"token"};
        String[] values = {UserSession.getToken()};
        // The id is appended without encoding, so it must already be safe to place in a URL.
        String path = baseUrl + "/v1/app/bugGood/detail?id=" + id + "&timestamp=" + DateUtil.getTimestamp(2);
        // The tag "4" comes back in onTextLoaded but is not read there.
        startRequest(2, path + UrlUtils.signQuery(path), null, keys, values, "utf-8", 10000, "GET", true, "4");
    }

    public void startRequest(int what, String url, byte[] o, String[] k, String[] v, String e, int timeout, String type, boolean isHttps, String tag) {
        new HttpRequest(what, url, o, k, v, e, timeout, this, type, isHttps, tag);
    }

    @Override
    public void onTextLoaded(String text, String tag, int what) {
        if (what == 2) {
            try {
                JSONObject obj = new JSONObject(text);
                try {
                    // No message when info.ok is true or the code is 122. Code 114 shows the
                    // number instead of the text. A missing info object is swallowed.
                    if (!(obj.getJSONObject("info").getBoolean("ok") || obj.optInt("code") == 122)) {
                        if (obj.optInt("code") == 114) {
                            DensityUtil.showMessage("" + obj.optInt("code"));
                        } else {
                            DensityUtil.showMessage(obj.getJSONObject("info").getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every parsable reply reaches the callback, error codes included; text that is
                // not JSON gives an empty object and code 0.
                callback.onResult(obj, obj.optInt("code"));
            } catch (JSONException e2) {
                e2.printStackTrace();
                callback.onResult(new JSONObject(), 0);
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String content, int myType) {
    }
}
