/*
 * Thin wrappers over URLEncoder and URLDecoder that return an empty string when the named encoding
 * is unsupported. Encoding follows form rules, so a space becomes "+".
 */
package com.lormemex.zsqdlb.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class UrlUtil {

    public static String urlEncode(String text, String encoding) {
        String ret = "";
        try {
            ret = URLEncoder.encode(text, encoding);
        } catch (UnsupportedEncodingException e) {
        }
        return ret;
    }

    public static String urlDecode(String text, String encoding) {
        String ret = "";
        try {
            ret = URLDecoder.decode(text, encoding);
        } catch (UnsupportedEncodingException e) {

        }
        return ret;
    }
}
