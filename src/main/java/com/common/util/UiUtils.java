package com.common.util;

import android.content.Context;

/**
 * The DensityUtil helpers under the name UiUtils, plus the toast that takes its own Context.
 */
public class UiUtils extends DensityUtil {
    public static void showToast(Context context, String msg) {
        if (context != null && msg != null && msg.length() > 0) {
            android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
