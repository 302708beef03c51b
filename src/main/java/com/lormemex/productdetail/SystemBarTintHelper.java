package com.lormemex.productdetail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws a coloured view behind a translucent status bar (the SystemBarTint way): the view sits at
 * the top of the window's decor view, as tall as the status bar.
 */
class SystemBarTintHelper {
    private final Activity activity;
    private View statusBarView;

    SystemBarTintHelper(Activity activity) {
        this.activity = activity;
    }

    void setStatusBarEnabled(boolean enabled) {
        if (enabled && statusBarView == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            statusBarView = new View(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, StatusBarHelper.getStatusBarHeightFor(activity));
            lp.gravity = Gravity.TOP;
            decor.addView(statusBarView, lp);
        }
        if (statusBarView != null) {
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    void setStatusBarColor(int color) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }
}
