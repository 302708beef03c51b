package com.a.a;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar, not served by Maven Central),
 * called here under its shrunk names: a(activity) / a(activity, dialog, tag) = with,
 * a() = transparentStatusBar, a(boolean) = statusBarDarkFont, a(int) = statusBarColor (colour
 * resource), c(int) = navigationBarColor (colour resource), b() = init. Only these calls exist.
 */
public class e {
    private final Activity activity;
    private final Window window;
    private boolean transparent;
    private boolean darkFont;
    private int statusBarColorRes;
    private int navigationBarColorRes;

    private e(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static e a(Activity activity) {
        return new e(activity, activity.getWindow());
    }

    public static e a(Activity activity, Dialog dialog, String tag) {
        return new e(activity, dialog.getWindow());
    }

    public e a() {
        transparent = true;
        return this;
    }

    public e a(boolean dark) {
        darkFont = dark;
        return this;
    }

    public e a(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public e c(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    public void b() {
        if (window == null || Build.VERSION.SDK_INT < 19) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkFont && Build.VERSION.SDK_INT >= 23) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            int statusColor = 0;
            if (statusBarColorRes != 0) {
                statusColor = ContextCompat.getColor(activity, statusBarColorRes);
            } else if (!transparent) {
                statusColor = window.getStatusBarColor();
            }
            window.setStatusBarColor(statusColor);
            if (navigationBarColorRes != 0) {
                window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorRes));
            }
        } else if (transparent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
