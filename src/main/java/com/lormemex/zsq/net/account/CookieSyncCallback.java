package com.lormemex.zsq.net.account;

import android.webkit.CookieSyncManager;

import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.lei.CookieHelper;
import com.lormemex.zsqdlb.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CookieSyncCallback implements TextResultListener {

    final  MtopDataClient owner;

    CookieSyncCallback(MtopDataClient mtopDataClient) {
        owner = mtopDataClient;
    }

    @Override
    public void onTextLoaded(String s, String s1, int i) {
        owner.cookies = this.owner.getCookie2(".taobao.com");

        Map<String, String> cookmap = new HashMap<>();
        try {
            JSONObject jo = new JSONObject(s);
            if (jo.getJSONObject("data").getInt("code") == 3000) {
                String s3 = jo.getJSONObject("data").getJSONObject("returnValue").getString("data");
                JSONArray cookies = new JSONObject(s3).getJSONArray("cookies");
                for (int i2 = 0; i2 < cookies.length(); i2++) {
                    String[] tins = StringUtil.splitKeep(cookies.getString(i2), ";");
                    if (tins.length > 0) {
                        String ncookname = StringUtil.substringAfter(tins[0], "=");
                        if (tins.length > 1) {
                            String str7 = CookieHelper.splitKeyValue(tins[1])[1];
                            String[] strings = CookieHelper.splitKeyValue(tins[0]);
                            this.owner.cookieManager.setCookie(str7, strings[0] + "=" + strings[1] + "; ");
                        }

                        if (tins[0].length() > ncookname.length() + 1) {
                            cookmap.put(ncookname, StringUtil.right(tins[0], tins[0].length() - (ncookname.length() + 1)));
                        }

                    }
                }
            }
            Iterator<String> iterator = cookmap.keySet().iterator();
            String strOfCookies = "";

            while (iterator.hasNext()) {
                String string = iterator.next();
                strOfCookies = strOfCookies + string + "=" + ((String) cookmap.get(string)) + "; ";
            }

            CookieSyncManager.getInstance().sync();

            String str11;
            if (this.owner.lastUrl.length() == 0) {
                this.owner.cookies = CookieHelper.mergeCookies(this.owner.cookies, strOfCookies);
            } else {
                String str8 = CookieHelper.mergeCookies(this.owner.cookies, strOfCookies);

                this.owner.cookies = CookieHelper.mergeCookies(str8, this.owner.lastUrl);
                String[] cookieparts = StringUtil.splitKeep(this.owner.lastUrl, "; ");

                String strofCookies2 = "";
                if (cookieparts.length > 0) {

                    for (int j = 0; j < cookieparts.length; j++) {
                        strofCookies2 = strofCookies2 + cookieparts[j] + "; ";
                    }
                }

                str11 = this.owner.cookies;
                this.owner.sign = StringUtil.substringBetween(str11, "_m_h5_tk=", "_");
            }


        } catch (JSONException e) {

            e.printStackTrace();
        }


        if (i == 1) {
            this.owner.listener.onCookiesReady(this.owner.cookies);

        }
        if (i == 2) {
            this.owner.fetchBundles();
        }
        {
            if (i == 3) {
                this.owner.fetchPagedItems();
            } else if (i == 4) {
                this.owner.fetchSignedPageNext();
            }
        }


    }

    @Override
    public void onBytesLoaded(byte[] bytes, String s, int i) {

    }
}
