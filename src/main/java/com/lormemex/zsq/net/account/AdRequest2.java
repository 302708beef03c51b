/*
 * Loads a typed list of ad entries from the server and reports them through AdCallback, replaying
 * the last saved response before the network one arrives. loadAds reads the saved text into
 * cachedJson, feeds it to onTextLoaded as code 2, then sends a signed GET whose reply comes back
 * through onTextLoaded with the same code. onTextLoaded branches on the request code: 1 passes the
 * data array straight through, 2 saves, filters and reports entries, and 3 reports entries without
 * saving or filtering. The fields cachedJson and cacheApplied are shared between the replay and
 * the network reply, so a reply identical to what was already shown ends in onUnchanged.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest2 implements TextResultListener {
    /**
     * Set to true only after a code 2 parse reaches onListLoaded; if the parse throws, it stays
     * false, so the next reply is processed in full.
     */
    boolean cacheApplied = false;
    AdCallback callback;
    /**
     * Holds the text read from prefs in loadAds; later code 2 replies are compared against it.
     */
    String cachedJson = "";
    String adUrl = "";
    String adBaseUrl = "";

    /**
     * Which methods fire depends on the request code; onAdLoaded can fire several times before a
     * single onListLoaded.
     */
    public interface AdCallback {
        void onAdLoaded(JSONObject jSONObject);

        void onArrayLoaded(JSONArray jSONArray);

        void onListLoaded(JSONArray jSONArray);

        void onNoData();

        void onUnchanged();
    }

    public AdRequest2(AdCallback callback2) {
        callback = callback2;
        initUrls();
    }

    public void initUrls() {
        adBaseUrl = UrlUtils.decryptString("") + UrlUtils.decryptString("");
        adUrl = UrlUtils.decryptString("") + "/v1/app/getAdV2";
    }

    public void loadAds() {
        String[] k = {"Content-Type"};
        String[] v = {"application/json"};
        // The timestamp must be in the URL before signing, because signQuery is computed over the
        // full URL and its result is appended after it.
        String url = UrlUtils.decryptString("") + "/v1/app/getAdV2?leixing=0,1,2,3,4,5,6,7,8,9,10&timestamp=" + DateUtil.getTimestamp(2);
        cachedJson = PrefsUtil.getStringOrDefault("huancun", "", "");

        // Show the cached response first, then refresh from the network
        if (cachedJson.length() > 0) {
            // If the replay parses, cacheApplied becomes true, so a network reply with the same
            // text ends in onUnchanged instead of a second list.
            onTextLoaded(cachedJson, "", 2);
        }

        startRequest(2, url + UrlUtils.signQuery(url), null, k, v, "utf-8", 10000, "GET", true, "");
    }

    /**
     * The HttpRequest is built with this object as its listener and is not kept; replies arrive in
     * onTextLoaded with the same what and tag.
     */
    public void startRequest(int what, String url, byte[] o, String[] k, String[] v, String e, int timeout, String type, boolean isHttps, String tag) {
        new HttpRequest(what, url, o, k, v, e, timeout, this, type, isHttps, tag);
    }

    @Override
    public void onTextLoaded(String text, String tag, int what) {
        JSONObject obj;
        JSONArray filteredArray;
        JSONArray array;
        // A parse failure still calls onArrayLoaded, with an empty array.
        if (what == 1) {
            try {
                callback.onArrayLoaded(new JSONObject(text).getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onArrayLoaded(new JSONArray());
            }
        }
        if (what == 2) {
            // The network response equals the cached one that was already shown
            if (text.length() > 0 && text.hashCode() == cachedJson.hashCode() && cacheApplied) {
                callback.onUnchanged();
                return;
            }
            // An empty reply does not overwrite the saved copy; parsing it then throws and ends in
            // onNoData.
            if (text.length() > 0) {
                PrefsUtil.saveString("huancun", "", text);
            }
            try {
                filteredArray = new JSONArray();
                array = new JSONObject(text).getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    // Types 1 and 3 with a non-empty nested array are also reported one by one,
                    // and they still go into the filtered list through the else branch.
                    if (obj.getInt("type") == 1 && array.getJSONObject(i).getJSONArray("").length() > 0) {
                        callback.onAdLoaded(array.getJSONObject(i));
                    }
                    if (obj.getInt("type") == 3 && array.getJSONObject(i).getJSONArray("").length() > 0) {
                        callback.onAdLoaded(array.getJSONObject(i));
                    }
                    // If name is not JSON text, adStr keeps the raw name. A type 10 entry is kept,
                    // retagged as 11, only when adStr equals the literal in the check. Otherwise
                    // it is dropped.
                    if (obj.getInt("type") == 10) {
                        String adStr = obj.optString("name");
                        try {
                            adStr = new JSONObject(adStr).getString("");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        if (adStr.equals("")) {
                            obj.put("type", 11);
                            filteredArray.put(obj);
                        }
                    } else {
                        filteredArray.put(obj);
                    }
                }
                callback.onListLoaded(filteredArray);
                cacheApplied = true;
            } catch (JSONException e3) {
                e3.printStackTrace();
                callback.onNoData();
            }
        }
        // Same per-entry reporting as code 2, but the unfiltered array is passed on and nothing is
        // saved or compared.
        if (what == 3) {
            try {
                array = new JSONObject(text).getJSONArray("data");
                for (int i2 = 0; i2 < array.length(); i2++) {
                    obj = array.getJSONObject(i2);
                    if (obj.getInt("type") == 1 && array.getJSONObject(i2).getJSONArray("").length() > 0) {
                        callback.onAdLoaded(array.getJSONObject(i2));
                    }
                    if (obj.getInt("type") == 3 && array.getJSONObject(i2).getJSONArray("").length() > 0) {
                        callback.onAdLoaded(array.getJSONObject(i2));
                    }
                }
                callback.onListLoaded(array);
            } catch (JSONException e4) {
                e4.printStackTrace();
                callback.onNoData();
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String content, int myType) {
    }
}
