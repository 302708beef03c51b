/*
 * Screen size helpers. getScreenHeight reads the system display metrics captured once when the
 * class loads, while getScreenSize measures an activity's default display.
 */
package com.lormemex.jingdong.huadong;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    private static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int getScreenHeight() {
        // The fling thresholds are sized from this value; it returns 0 if no metrics were
        // available.
        return (displayMetrics != null) ? displayMetrics.heightPixels : 0;
    }

    /**
     * The activity window's display size in pixels: [0] is the width, [1] the height.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
