package com.lormemex.zzb;

import android.net.Uri;

/**
 * Query lookups that never throw: a missing parameter or an opaque address gives "".
 */
public class UrlUtils {
    public static String getQueryParameter(Uri uri, String key) {
        try {
            String value = uri.getQueryParameter(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
