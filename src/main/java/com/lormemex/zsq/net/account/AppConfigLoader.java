package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigLoader implements TextResultListener {
    String url = "";

    public AppConfigLoader() {
        initUrl();
        String[] headerNames =
                new String[]{"token"};
        String[] headerValues =
                new String[]{UserSession.getToken()};
        String createUrl = "";
        createUrl = url + "?&timestamp=" + DateUtil.getTimestamp(2);

    }

    @Override
    public void onTextLoaded(String s, String url, int what) {
        if (what == 2) {
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getJSONObject("info").getBoolean("ok")) {
                    String temp = jo.getJSONObject("data").toString();
                    UserSession.saveToken(temp);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBytesLoaded(byte[] bytes, String url, int what) {

    }

    public void initUrl() {
        this.url = UrlUtils.decryptString("")
                + "/v1/client/app/getConfig";

    }
}
