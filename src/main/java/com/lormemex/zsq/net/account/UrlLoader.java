/*
 * Fetches a single link from the getOne endpoint as soon as it is constructed and passes data.url
 * to the callback. When info.ok is false, the response's message is shown as a toast, but data.url
 * is still read. A missing or malformed info block is only logged. A parse failure or a missing
 * data.url delivers "" instead.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.common.util.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlLoader implements TextResultListener {

    UrlCallback callback;
    String url = "";

    /**
     * The callback is set before the request is sent, so it exists when the response arrives.
     */
    public UrlLoader(UrlCallback callback) {
        this.initUrl();
        this.callback = callback;
        //加载链接
        request(2,url,null,new String[]{},new String[]{},"utf-8",5000,"GET",true);
    }

    public void request(int mode, String url, byte[] body, String[] keys, String[] values, String charset, int timeout, String method, boolean usePool) {
        new HttpRequest(mode, url, body, keys, values, charset, timeout, this, method, usePool);
    }

    @Override
    public void onTextLoaded(String response, String url, int step) {
        try {
            if(step==2){
                JSONObject json = new JSONObject(response);
                String uri;
                // The inner catch is separate so that a problem with the info block does not stop
                // data.url from being read.
                try {

                    if(!json.getJSONObject("info").getBoolean("ok")){
                        DensityUtil.showToast(json.getJSONObject("info").getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing data or url key throws JSONException, which reaches the outer catch
                // and reports "".
                uri = json.getJSONObject("data").getString("url");
                callback.onUrlLoaded(uri);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onUrlLoaded("");
        }
    }

    @Override
    public void onBytesLoaded(byte[] b, String url, int step) {

    }

    public void initUrl(){
        // The request is sent unsigned, with no token header and no timestamp, unlike the other
        // getOne requests.
        url=UrlUtils.decryptString("")+"/v1//app/MiddleUrl/getOne?status=1";
    }

    public interface UrlCallback {
        public void onUrlLoaded(String url);
    }
}
