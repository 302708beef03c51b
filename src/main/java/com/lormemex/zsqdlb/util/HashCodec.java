/*
 * Hash and Base64 helpers that return fallback values instead of throwing: md5Hex returns null on
 * failure, and decodeBase64 returns an empty array.
 */
package com.lormemex.zsqdlb.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class HashCodec {

    public static String md5Hex(final byte[] str) {
        final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(str);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char buf[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is widened to an int with sign extension, so masking with 0xf after the
                // shift keeps only the high nibble. For example, 0xAB gives "A" and then "B", and
                // the 16-byte digest becomes 32 uppercase hex characters.
                buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
                buf[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encodeBase64(byte[] bytes) {
        return Base64Codec.encode(bytes);
    }

    public static byte[] decodeBase64(String s) {
        try {
            return Base64Codec.decode(s);
        } catch (UnsupportedEncodingException e) {
            return new byte[]{};
        }
    }
}
