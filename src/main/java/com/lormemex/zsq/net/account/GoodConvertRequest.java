/*
 * Sends a signed GET to a convert endpoint as soon as it is constructed, and passes the reply's
 * data object and code to ConvertCallback. The query is id and cookie joined directly, then a
 * timestamp, then the signature. Failed replies show a message unless quiet is set. Code 116 also
 * resets the saved user.
 */
package com.lormemex.zsq.net.account;

import android.content.Context;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodConvertRequest implements TextResultListener {
    ConvertCallback callback;
    Context context;
    /**
     * Only suppresses the messages; the callback runs either way.
     */
    boolean quiet = false;
    String url = "";

    public interface ConvertCallback {
        void onResult(JSONObject result, int code);
    }

    public GoodConvertRequest(Context context, String id, String cookie, ConvertCallback callback) {
        this.context = context;
        this.callback = callback;

        url = UrlUtils.decryptString("") + "/v1/app/good/convert";

        String[] keys = {"token"};
        String[] values = {UserSession.getToken()};

        String param = "";
        // Joined with no separator, so callers must pass ready-made query text: id "id=5" and
        // cookie "&c=x" give "?id=5&c=x&timestamp=...".
        param = param + id;
        param = param + cookie;

        String fullUrl = url + "?" + param + "&timestamp=" + DateUtil.getTimestamp(2);

        startRequest(2, fullUrl + UrlUtils.signQuery(fullUrl), null, keys, values, "utf-8", 10000, "GET", true, "");
    }

    public void startRequest(int what, String url2, byte[] o, String[] k, String[] v, String e, int timeout, String type, boolean isHttps, String tag) {
        new HttpRequest(what, url2, o, k, v, e, timeout, GoodConvertRequest.this, type, isHttps, tag);
    }

    @Override
    public void onTextLoaded(String text, String tag, int what) {
        if (what == 2) {
            try {
                JSONObject jobj = new JSONObject(text);

                try {
                    // No message when info.ok is true or the code is 122. Code 114 shows the
                    // number instead of the text. Errors here, such as a missing info object, are
                    // swallowed so the callback still runs.
                    if (!(jobj.getJSONObject("info").getBoolean("ok") || jobj.optInt("code") == 122)) {
                        if (jobj.optInt("code") == 114) {
                            if (quiet == false) {
                                DensityUtil.showMessage("" + jobj.optInt("code"));
                            }
                        } else if (quiet == false) {
                            DensityUtil.showMessage(jobj.getJSONObject("info").getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jobj.optInt("code") == 116) {
                    UserSession.saveUser("");
                }

                // A missing data object throws here and lands in the catch, so the callback still
                // runs exactly once, with an empty object and code 0.
                callback.onResult(jobj.getJSONObject("data"), jobj.optInt("code"));
            } catch (JSONException e2) {
                e2.printStackTrace();
                if (quiet == false) {
                    DensityUtil.showMessage("");
                }
                callback.onResult(new JSONObject(), 0);
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String tag, int what) {
    }
}
