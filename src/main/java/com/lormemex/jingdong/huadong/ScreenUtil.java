package com.lormemex.jingdong.huadong;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /**
     * Captured once at class load from the system resources. A null result gives a height of 0.
     */
    private static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int getScreenHeight() {
        return (displayMetrics != null) ? displayMetrics.heightPixels : 0;
    }
}
