/*
 * Helpers that style the status bar and size placeholder views to its height. The static apply
 * methods run the com.a.a.e call chain with a status bar color, adding R.color.daohangdibu3 below
 * API 23. On API 19 and above they then pad each passed view. The instance methods work on the
 * activity given to the constructor. They set the translucent-status window flag and color the bar
 * through SystemBarTintHelper. The status bar height comes from reflection on the internal dimen
 * resource and falls back to 0 when that lookup fails.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lormemex.zzb.R;

import java.lang.reflect.Field;

public class StatusBarHelper {
    Activity activity;

    public StatusBarHelper(Activity activity2) {
        this.activity = activity2;
    }

    /**
     * Every view in views is turned into a transparent spacer of status bar height. Passing no
     * views only applies the style.
     */
    public static void applyTranslucentStatusBar(Activity activity2, View... views) {
        if (Build.VERSION.SDK_INT >= 23) {
            com.a.a.e.a(activity2).a().a(true).c(R.color.daohangdibu).b();
        } else {
            com.a.a.e.a(activity2).a().a(true).a(R.color.daohangdibu3).c(R.color.daohangdibu).b();
        }
        if (Build.VERSION.SDK_INT >= 19) {
            for (int i = 0; i < views.length; i++) {
                padViewForStatusBar(activity2, views[i]);
            }
        }
    }

    /**
     * Has the same body as applyTranslucentStatusBar.
     */
    public static void applyTranslucentStatusBarAndPad(Activity activity2, View... views) {
        if (Build.VERSION.SDK_INT >= 23) {
            com.a.a.e.a(activity2).a().a(true).c(R.color.daohangdibu).b();
        } else {
            com.a.a.e.a(activity2).a().a(true).a(R.color.daohangdibu3).c(R.color.daohangdibu).b();
        }
        if (Build.VERSION.SDK_INT >= 19) {
            for (int i = 0; i < views.length; i++) {
                padViewForStatusBar(activity2, views[i]);
            }
        }
    }

    public void padViewForStatusBarTransparent(int statusBarHeight, View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
            lp.height = getStatusBarHeight();
            view.setLayoutParams(lp);
            view.setVisibility(View.VISIBLE);
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The view's layout params are replaced by LinearLayout params with width -1 (MATCH_PARENT)
     * and the status bar height. Any earlier params, such as margins, are dropped.
     */
    public static void padViewForStatusBar(Activity activity2, View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
            lp.height = getStatusBarHeightFor(activity2);
            view.setLayoutParams(lp);
            view.setVisibility(View.VISIBLE);
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Reads the resource id from the status_bar_height field of the internal R$dimen class, then
     * converts it to pixels. Any failure is logged and gives 0, which leaves a padded view with no
     * height.
     */
    public static int getStatusBarHeightFor(Activity activity2) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            statusBarHeight = activity2.getResources().getDimensionPixelSize(Integer.parseInt(c.getField("status_bar_height").get(obj).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Works like applyTranslucentStatusBar but takes the status bar color as an argument instead
     * of R.color.daohangdibu.
     */
    public static void applyTranslucentStatusBarColor(Activity activity2, int color, View... views) {
        if (Build.VERSION.SDK_INT >= 23) {
            com.a.a.e.a(activity2).a().a(true).c(color).b();
        } else {
            com.a.a.e.a(activity2).a().a(true).a(R.color.daohangdibu3).c(color).b();
        }
        if (Build.VERSION.SDK_INT >= 19) {
            for (int i = 0; i < views.length; i++) {
                padViewForStatusBar(activity2, views[i]);
            }
        }
    }

    /**
     * Targets the dialog's window through the tag. Unlike the other apply methods, failures here
     * are caught and logged, and no views are padded.
     */
    public static void applyDialogStatusBar(Activity activity2, Dialog dialog, final String tag) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                com.a.a.e.a(activity2, dialog, tag).a().a(true).c(R.color.daohangdibu).b();
            } else {
                com.a.a.e.a(activity2, dialog, tag).a().a(true).a(R.color.daohangdibu3).c(R.color.daohangdibu).b();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false, and changes nothing, below API 19. On API 19 and above it sets the
     * translucent flag, enables the tint, then applies the color.
     */
    public boolean setStatusBarColor(int color) {
        boolean isSuccess;
        if (android.os.Build.VERSION.SDK_INT >= 19/*Build.VERSION_CODES.KITKAT*/) {

            setWindowTransparentFlag(true);
            SystemBarTintHelper tintHelper = new SystemBarTintHelper(activity);
            tintHelper.setStatusBarEnabled(true);
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                try {
                    // On API 24 and above, DecorView's semi-transparent status bar color is set to
                    // transparent. Otherwise it could still show under the tint. Any reflection
                    // failure is ignored and the tint is applied anyway.
                    Field field = Class.forName("com.android.internal.policy.DecorView")
                            .getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(activity.getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception ignored) {
                }
            }
            tintHelper.setStatusBarColor(color);
            isSuccess = true;
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

    public void padViewForStatusBarColor(int statusBarHeight, View view) {
        if (android.os.Build.VERSION.SDK_INT >= 19/*Build.VERSION_CODES.KITKAT*/) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
            lp.height = getStatusBarHeight();
            view.setLayoutParams(lp);
            view.setVisibility(View.VISIBLE);
            view.setBackgroundColor(statusBarHeight);
        }
    }

    /**
     * Does the same lookup as getStatusBarHeightFor, using the stored activity.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            statusBarHeight = activity.getResources().getDimensionPixelSize(Integer.parseInt(c.getField("status_bar_height").get(obj).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * OR sets FLAG_TRANSLUCENT_STATUS and AND-NOT clears it. setAttributes is needed because
     * changing winParams alone does not update the window.
     */
    private void setWindowTransparentFlag(boolean transparent) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        if (transparent) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Does nothing below API 23. true calls setDarkStatusBar and false calls setLightStatusBar on
     * the activity's window.
     */
    public void setLightStatusIcons(boolean on) {
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = activity.getWindow();
            if (on) {
                StatusBarUtils.setDarkStatusBar(activity.getWindow());
            } else {
                StatusBarUtils.setLightStatusBar(activity.getWindow());
            }
        }
    }
}
