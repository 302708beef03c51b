package com.base.ui.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size of an activity's display.
 */
public class ScreenUtil {
    /** {width, height} in pixels. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
