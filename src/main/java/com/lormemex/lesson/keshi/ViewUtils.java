/*
 * Static view helpers; toPixels hands back its int argument unchanged.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;

public class ViewUtils {

    public static int toPixels(int closeIconSize) {
        return closeIconSize;
    }

    public static void applyFullScreen(Activity activity) {

    }
}
