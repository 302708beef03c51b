/*
 * Static conversions between numbers or bytes and hexadecimal text.
 */
package com.lormemex.zsqdlb.util;

public final class HexUtil {

    /**
     * long转十六进制字符串
     */
    public static String longToHex(long ele) {
        String str = Long.toHexString(ele);
        // Single-digit results are padded to two characters: 5 gives "05" and 255 gives "ff". The
        // output is lowercase, and negative values give sixteen digits.
        if (str.length() < 2) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * 单个16进制字符转十进制
     */
    private static int hexCharValue(char ele) {
        // Letters map from 10 upward and the mask keeps the low four bits, so 'b' and 'B' both
        // give 11.
        return ele >= 'a' ?
                ele - 'a' + 10 & 0xf :
                (ele >= 'A' ?
                        ele - 'A' + 10 & 0xf :
                        ele - '0' & 0xf);
    }

    /**
     * 字节数组转16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        byte[] hexBytes = "0123456789ABCDEF".getBytes();
        byte[] newBytes = new byte[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes sign extension: byte -1 shifted right stays -1, and & 0xf gives 15,
            // so the byte prints as "FF".
            newBytes[2 * i] = hexBytes[(bytes[i] >> 4) & 0xf];
            newBytes[2 * i + 1] = hexBytes[bytes[i] & 0xf];
        }
        return new String(newBytes);
    }

    /**
     * 16进制字符串转字节数组
     */
    public static byte[] hexToBytes(String str) {
        // An odd-length string loses its last character; "a1" becomes the single byte 0xA1, which
        // is stored as -95.
        byte[] bytes = new byte[str.length() / 2];
        int i, j;
        for (i = 0, j = 0; i < bytes.length; i++) {
            char c1 = str.charAt(j++);
            char c2 = str.charAt(j++);
            int h = hexCharValue(c1);
            int l = hexCharValue(c2);
            bytes[i] = (byte) (h << 4 | l);
        }
        return bytes;
    }

}
