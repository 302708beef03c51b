/*
 * Rebuilds a URL so that its query always carries dfappid, dfios and token, and keeps every other
 * parameter it already had. Existing parameters are read and the three known keys are overridden
 * or noted (phase 1). Any that are missing are appended (phase 2). Then the query is rebuilt with
 * encoded values in list order (phase 3).
 */
package com.lormemex.zsq.net.account;

import android.content.Context;
import android.net.Uri;

import com.lormemex.zzb.R;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsqdlb.util.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppUrlBuilder {

    public static String buildUrl(Context context, String rawUrl) {
        Map<String, String> params = new HashMap();
        // Only the part before the first "?" is reused; the whole query is rebuilt from the parsed
        // parameters.
        String[] baseSplit = StringUtil.splitOnce(rawUrl, "?");

        Uri uri = Uri.parse(rawUrl);
        Set<String> existingKeysSet = uri.getQueryParameterNames();
        List<String> keys = new ArrayList();
        // The keys list fixes the output order: the existing names first, then any appended
        // dfappid, dfios and token.
        keys.addAll(existingKeysSet);

        boolean hasAppid = false;
        boolean hasPlatform = false;
        boolean hasToken = false;

        // Phase 1: Parse existing query params from the URL and handle known overrides
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = "";
            try {
                // A name that repeats in the query yields one value, the first, so duplicates
                // collapse to a single pair.
                value = uri.getQueryParameter(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (value == null) {
                value = "";
            }

            // Override dfappid with app-specific value
            if (key.equals("dfappid")) {
                value = context.getString(R.string.app_appid);
                hasAppid = true;
            }

            // Always send dfios as 0
            if (key.equals("dfios")) {
                value = "0";
                hasPlatform = true;
            }

            if (key.equals("token")) {
                hasToken = true;
            }

            // The values are stored decoded and re-encoded in phase 3. An existing token keeps its
            // value.
            params.put(key, value);
        }

        // Phase 2: Ensure required params are present

        if (!hasAppid) {
            keys.add("dfappid");
            params.put("dfappid", context.getString(R.string.app_appid));
        }

        if (!hasPlatform) {
            keys.add("dfios");
            params.put("dfios", "0");
        }

        if (!hasToken) {
            keys.add("token");
            // Without a valid session the token key is still sent, with an empty value.
            if (!UserSession.hasValidSession()) {
                params.put("token", "");
            } else {
                params.put("token", UserSession.getToken());
            }
        }

        // Phase 3: Build the query string with URL-encoded values
        String queryString = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (queryString.length() > 0) {
                queryString = queryString + "&";
            }
            queryString = queryString + key + "=" + UrlUtil.urlEncode(params.get(key), "utf-8");
        }

        return baseSplit[0] + "?" + queryString;
    }
}
