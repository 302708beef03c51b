package com.lormemex.zzb.util;

/**
 * Alpha values as the two hex digits of a "#AARRGGBB" colour.
 */
public class AlphaUtils {
    /** 0..255 to "00".."FF"; values outside are clamped. */
    public static String toHex(int alpha) {
        if (alpha < 0) alpha = 0;
        if (alpha > 255) alpha = 255;
        String hex = Integer.toHexString(alpha).toUpperCase();
        return hex.length() == 1 ? "0" + hex : hex;
    }
}
