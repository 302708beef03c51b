package com.lormemex.zzb.config.theme;

import android.support.v4.content.ContextCompat;

import com.common.util.AppContext;
import com.lormemex.zzb.R;

/**
 * Colours of the app theme.
 */
public class ThemeUtils {
    /** Title bar text/icon colour: the theme colour fenggezhuse2. */
    public static int getTitleColor() {
        return ContextCompat.getColor(AppContext.get(), R.color.fenggezhuse2);
    }
}
