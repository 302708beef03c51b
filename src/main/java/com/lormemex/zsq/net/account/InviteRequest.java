package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks an invite code with the server as soon as it is created: onSuccess gets the code and the inviter
 * (avatar, nickname), onFailure the server's message.
 */
public class InviteRequest implements TextResultListener {

    public interface Callback {
        void onSuccess(String code, JSONObject inviter);

        void onFailure(String message);
    }

    final String code;
    final Callback callback;

    public InviteRequest(String code, Callback callback) {
        this.code = code;
        this.callback = callback;
        String url = UrlUtils.decryptString("") + "/v1/user/checkCode?code=" + android.net.Uri.encode(code)
                + "&timestamp=" + DateUtil.getTimestamp(2);
        url += UrlUtils.signQuery(url);
        new HttpRequest(1, url, null, new String[]{"token"}, new String[]{UserSession.getToken()}, "utf-8",
                10 * 1000, this, "GET", true, "");
    }

    @Override
    public void onTextLoaded(String body, String cookies, int what) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("code") == 200 && json.optJSONObject("data") != null) {
                callback.onSuccess(code, json.getJSONObject("data"));
            } else {
                callback.onFailure(json.getJSONObject("info").optString("message"));
            }
        } catch (JSONException e) {
            callback.onFailure("邀请码查询失败");
        }
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String cookies, int what) {
    }
}
