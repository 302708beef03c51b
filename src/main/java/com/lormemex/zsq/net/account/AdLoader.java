/*
 * Fetches an ad list through two chained GET requests and hands the result to an AdCallback.
 * loadAds sends the signed ad-config request. The step 1 response picks the type-4 group, saves
 * its first entry's name and image URL in fields, and requests that entry's jump_url. The step 2
 * response passes its nested data array, plus the saved fields, to the callback. A JSON failure at
 * either step reports an empty array with empty name and image instead.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLoader implements TextResultListener {

    /**
     * Built once by initUrl with its query already begun, so later parameters are joined with '&'.
     */
    String adUrl = "";
    String adImageUrl = "";
    /**
     * adName and adImageUrl are written in step 1 and read in step 2, so they carry state between
     * the two responses; a second loadAds before step 2 arrives can overwrite them.
     */
    String adName = "";
    AdCallback callback;

    /**
     * The constructor sends nothing; the caller must call loadAds to start the chain.
     */
    public AdLoader(AdCallback callback) {
        this.initUrl();
        this.callback = callback;
    }

    public void initUrl() {
        adUrl = UrlUtils.decryptString("") + "/v1/app/getAdV2?leixing=4";
    }

    public void loadAds() {
        String[] headerKeys = new String[]{"token"};
        String[] headerValues = new String[]{UserSession.getToken()};
        // The timestamp is appended before signQuery receives the URL, so the signature input
        // includes it.
        String fullUrl = adUrl + "&timestamp=" + DateUtil.getTimestamp(2);
        // Mode 1 matches the step 1 branch of onTextLoaded.
        request(1,fullUrl+UrlUtils.signQuery(fullUrl),null,headerKeys,headerValues,"utf-8",10000,"GET",true,"");
    }


    public void request(int mode, String url, byte[] body, String[] keys, String[] values, String charset, int timeout, String method, boolean usePool, String extra) {
        // Passes this object as the listener, so the response is handled by onTextLoaded or
        // onBytesLoaded.
        new HttpRequest(mode, url, body, keys, values, charset, timeout, this, method, usePool,extra);
    }

    @Override
    public void onTextLoaded(String response, String url, int step) {
        if (step == 1) {
            try {
                JSONObject json = new JSONObject(response);
                JSONArray dataArray = json.getJSONArray("data");
                JSONArray targetAds = null;
                // The loop never breaks, so if several entries have type 4, the last one wins.
                for (int i = 0; i < dataArray.length(); i++) {
                    if (dataArray.getJSONObject(i).getInt("type") == 4) {
                        targetAds = dataArray.getJSONObject(i).getJSONArray("");
                    }
                }
                // With no type-4 group the array is empty, so getJSONObject(0) throws
                // JSONException; the catch then reports empty results and no step 2 request is
                // sent.
                if (targetAds == null) {
                    targetAds = new JSONArray();
                }

                JSONObject firstAd = targetAds.getJSONObject(0);
                String jumpUrl = firstAd.getString("jump_url");
                adName = firstAd.getString("name");
                adImageUrl = firstAd.getString("img_url");
                String[] adHeaderKeys = new String[]{"token"};
                String[] adHeaderValues = new String[]{UserSession.getToken()};
                // The timestamp is joined with '&', which fits a jump_url that already carries a
                // query string.
                String adDataUrl = jumpUrl + "&timestamp=" + DateUtil.getTimestamp(2);
                request(2,adDataUrl+UrlUtils.signQuery(adDataUrl),null,adHeaderKeys,adHeaderValues,"utf-8",10000,"GET",true,"");

            } catch (JSONException e) {
                e.printStackTrace();
                callback.onAdsLoaded(new JSONArray(),"","");
            }
        } else if (step == 2) {
            try {
                JSONObject json = new JSONObject(response);
                // Step 2 reads data nested inside data; a missing level throws and falls to the
                // empty-result callback.
                JSONArray dataArray = json.getJSONObject("data").getJSONArray("data");
                callback.onAdsLoaded(dataArray,adName,adImageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onAdsLoaded(new JSONArray(),"","");

            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] b, String url, int step) {

    }

    public interface AdCallback {
        public void onAdsLoaded(JSONArray data, String name, String imageUrl);
    }
}
