/*
 * Loads the list of ad groups and hands the ads of one group to an AdListener; call load() after
 * constructing. The cached response saved in preferences is replayed first, then a fresh request
 * is sent. Each response reaches onTextLoaded, which parses the "data" array and forwards the
 * "ads" array of every type-10 entry whose title equals group. If no entry matches, it forwards an
 * empty array. The cachedJson and adsLoaded fields keep an identical fresh response from being
 * delivered a second time.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsq.net.UrlUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest3 implements TextResultListener{
    public AdRequest3(AdListener adListener) {
        this.listener = adListener;
        buildUrl();
    }

    public void buildUrl() {
        url = UrlUtils.decryptString("") + "/v1/app/getAdV2";
    }
    public void load() {
        String tag = "";
         String[] headerNames=new String[] { "Content-Type" };
         String[] headerValues=new String[] { "application/json" };

        // 设置请求的url
        String url_k = UrlUtils.decryptString("") + "/v1/app/getAdV2?leixing=" + 10;
        // signQuery is given the complete URL, with the timestamp included, and its result is
        // appended to that URL.
        url_k = url_k + "&timestamp=" + DateUtil.getTimestamp(2);

          // The cached copy is delivered synchronously with what 2 before the request is sent, so
          // the listener can get ads before the network responds.
          cachedJson = PrefsUtil.getStringOrDefault("huancun", "", "");
          if (cachedJson.length() > 0) {
            onTextLoaded(cachedJson, "", 2);
        }
        send(2, url_k + UrlUtils.signQuery(url_k), null, headerNames, headerValues, "utf-8", 10000, "GET", true, tag);
    }
    public void send(final int mid, final String url, final byte[] postData, final String[] headerNames, final String[] headerValues, String charset, int timeOut, final String method, boolean useUpdateRecvr, String Threadtag) {

        HttpRequest httpRequest = new HttpRequest(mid,  url, postData, headerNames, headerValues, charset,  timeOut, this, method, useUpdateRecvr, Threadtag,  new int[0]);
    }
    String url = "";
    /** The type-10 group whose ads go to the listener. */
    String group = "底部图标";
    String cachedJson = "";
    boolean adsLoaded;
    AdRequest3.AdListener listener;

    @Override
    public void onTextLoaded(String json, String tag, int what) {
        if (what == 2) {
            // A response is skipped only when it is non-empty, has the same hash as the cached
            // string, and ads were already delivered. An empty response passes this check, but new
            // JSONObject("") throws, so nothing is delivered.
            if (!(json.length() > 0 && json.hashCode() == cachedJson.hashCode() && adsLoaded)) {  // 与已加载的不相同
                if (json.length() > 0) {
                    // Only non-empty responses replace the cache.
                    PrefsUtil.saveString("huancun", "", json);
                }
                boolean findBottomLogo = false;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray datas = jsonObject.getJSONArray("data");

                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject ad = datas.getJSONObject(i);
                        // A missing "type" makes getInt throw, which ends the whole loop, so later
                        // entries are not checked.
                        if (ad.getInt("type") == 10) {
                            String name = title(ad.optString("name"));
                            // Each matching group calls onAds separately, so duplicate matches
                            // mean several calls.
                            if (name.equals(group)) {
                                listener.onAds(ad.getJSONArray("ads"));
                                findBottomLogo = true;
                                adsLoaded = true;
                            }
                        }
                    }
                    // The listener still gets a call, with an empty array, when no group matched.
                    if (!findBottomLogo) {
                        listener.onAds(new JSONArray());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String tag, int what) {

    }

    /** An ad's or group's name: its "bt" where the name is JSON, else the name itself. */
    static String title(String name) {
        // For example, a name of {"bt":"X"} returns "X", while a plain "X" fails to parse and is
        // returned unchanged. JSON that has no "bt" is also returned raw.
        try {
            return new JSONObject(name).getString("bt");
        } catch (JSONException e) {
            return name;
        }
    }

    public interface AdListener {
        void onAds(JSONArray ads);
    }
}
