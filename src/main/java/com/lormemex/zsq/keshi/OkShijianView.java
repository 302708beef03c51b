package com.lormemex.zsq.keshi;

/**
 * Millisecond text for the advance/delay labels ("提前" + formatMs(ms) + "毫秒").
 */
public class OkShijianView {
    /** The sign is carried by the label, so the value is shown without it: -500 gives "500". */
    public static String formatMs(long ms) {
        return String.valueOf(Math.abs(ms));
    }
}
