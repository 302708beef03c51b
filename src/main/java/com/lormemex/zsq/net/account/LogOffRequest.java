/*
 * Constructing the object sends a POST at once to a signed, timestamped logoff URL, with the
 * session token as a header and {"msgcode": code} as the body. The response's info.message and its
 * top-level code go to onError, whatever "ok" says. A response that cannot be parsed is reported
 * with a fixed message and code 0.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsq.net.UrlUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LogOffRequest implements TextResultListener{
    public LogOffRequest(String msgCode, LogOffListener logOffListener) {
        this.listener = logOffListener;

        String tag = "";

        String[] headerNames=new String[] { "token", "Content-Type" };
        // The token is read once, when the object is constructed.
        String[] headerValues=new String[] { UserSession.getToken(), "application/json" };

        String url_k = UrlUtils.decryptString("") + "/v1/app/user/logOff?timestamp=" + DateUtil.getTimestamp(2);
        JSONObject obj = new JSONObject();
        try {
            obj.put("msgcode", msgCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = obj.toString();
        byte[] postData = data.getBytes();

        String method = "POST";
        String charset = "utf-8";
        // The request id 1 matches the what value that onTextLoaded handles. Caching is turned off
        // for this call.
        send(1, url_k + UrlUtils.signQuery(url_k), postData, headerNames, headerValues, charset, 10000, method, true, tag,false);
    }

    public void send(final int mid, final String url, final byte[] postData, final String[] headerNames, final String[] headerValues, String charset, int timeOut, final String method, boolean useUpdateRecvr, String Threadtag, boolean isUseCache) {
        HttpRequest httpRequest = new HttpRequest(mid,  url, postData, headerNames, headerValues, charset,  timeOut, this, method, useUpdateRecvr, Threadtag,  isUseCache);
    }
    LogOffRequest.LogOffListener listener;

    @Override
    public void onTextLoaded(String json, String tag, int what) {
        if(what==1){
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject datas = jsonObject.getJSONObject("info");
                boolean ok = datas.getBoolean("ok");

                if(ok){
                    int code = jsonObject.getInt("code");
                }

                // This runs on success as well, so callers must tell the outcome apart by code and
                // message.
                listener.onError(datas.getString("message"),jsonObject.getInt("code"));

            } catch (JSONException e) {
                e.printStackTrace();
                // A missing "info", "ok", "message" or "code" key ends up here, as does malformed
                // JSON.
                listener.onError("发送错误",0);
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String tag, int what) {

    }

    public interface LogOffListener{
        void onError(String error,int code);

    }
}
