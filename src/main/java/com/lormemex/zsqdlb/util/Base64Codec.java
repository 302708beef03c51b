package com.lormemex.zsqdlb.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 text of bytes (one line, no breaks) and back.
 */
public final class Base64Codec {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String s) throws UnsupportedEncodingException {
        return Base64.decode(s.getBytes("UTF-8"), Base64.DEFAULT);
    }
}
