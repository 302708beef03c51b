package com.lormemex.zsq.net.account;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads the hot search words: the ads of the type-10 group 热门搜索, as AdRequest3 loads the bottom
 * tab icons, handed to the callback as the ads' names, once for each list of words that differs from the last.
 */
public class AdRequest extends AdRequest3 {
    public AdRequest(final Callback callback) {
        super(new AdListener() {
            // The words last handed on: the cached reply and the fresh one differ when another
            // request (the home's, of all groups) cached the last reply, but the words may not.
            String handed;

            @Override
            public void onAds(JSONArray ads) {
                JSONArray words = new JSONArray();
                for (int i = 0; i < ads.length(); i++) {
                    try {
                        words.put(title(ads.getJSONObject(i).optString("name")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                String text = words.toString();
                if (!text.equals(handed)) {
                    handed = text;
                    callback.onAds(words);
                }
            }
        });
        group = "热门搜索";
    }

    public interface Callback {
        void onAds(JSONArray words);
    }
}
