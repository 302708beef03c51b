package com.lormemex.zzb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.util.AppContext;
import com.lormemex.zsq.keshi.OkXFSJ;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static members of the zzb app: start-up work after consent, image options, and the floating
 * countdown window that the favourites detail screen opens. The manifest's Application stays
 * productdetail.application; this class is not instantiated.
 */
public class app {

    /** Gates the clipboard JSON import/export on the favourites screens. */
    public static boolean debug = false;

    private static DisplayImageOptions imageOptions;

    /** Start-up work that may run only after the privacy dialog was accepted. */
    public static void a() {
        Context context = AppContext.get();
        if (context != null && !ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    public static DisplayImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return imageOptions;
    }

    // ===== floating countdown =====
    static TextView floatView;
    static String floatTitle = "";
    static long floatOffsetMs;
    static boolean floatKeepWaiting;
    static long floatTargetMs;
    static final Handler floatHandler = new Handler(Looper.getMainLooper());
    static final Runnable floatTick = new Runnable() {
        @Override
        public void run() {
            if (floatView == null) return;
            // The clock is corrected by the measured delay plus the user's adjustment.
            long remaining = floatTargetMs - (System.currentTimeMillis() + floatOffsetMs);
            if (remaining <= 0 && !floatKeepWaiting) {
                hideFloatTimer();
                return;
            }
            floatView.setText(floatTitle + "\n" + formatCountdown(remaining));
            floatHandler.postDelayed(this, 31);
        }
    };

    static String formatCountdown(long ms) {
        String sign = ms < 0 ? "-" : "";
        long a = Math.abs(ms);
        return sign + String.format(Locale.US, "%02d:%02d:%02d.%03d", a / 3600000, a / 60000 % 60, a / 1000 % 60, a % 1000);
    }

    /**
     * Shows (or replaces) the overlay countdown to targetMs. offsetMs is added to the local clock;
     * with keepWaiting the window stays after the target and counts on.
     */
    public static void showFloatTimer(String title, long offsetMs, boolean keepWaiting, long targetMs) {
        Context context = AppContext.get();
        if (context == null) return;
        floatTitle = title == null ? "" : title;
        floatOffsetMs = offsetMs;
        floatKeepWaiting = keepWaiting;
        floatTargetMs = targetMs;
        if (floatView == null) {
            floatView = new TextView(context);
            floatView.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            try {
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(floatView, lp);
            } catch (Exception e) {
                e.printStackTrace();
                floatView = null;
                return;
            }
        }
        g();
        floatHandler.removeCallbacks(floatTick);
        floatHandler.post(floatTick);
    }

    static void hideFloatTimer() {
        floatHandler.removeCallbacks(floatTick);
        if (floatView != null) {
            try {
                ((WindowManager) floatView.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            floatView = null;
        }
    }

    /** Re-applies the floating style (0, 1 or 2) stored by OkXFSJ to a window that is showing. */
    public static void g() {
        if (floatView == null) return;
        int style = OkXFSJ.get悬浮样式();
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(12);
        if (style == 0) {
            bg.setColor(Color.parseColor("#B0000000"));
            floatView.setTextColor(Color.WHITE);
            floatView.setTextSize(14);
        } else if (style == 1) {
            bg.setColor(Color.parseColor("#E0FFFFFF"));
            floatView.setTextColor(Color.BLACK);
            floatView.setTextSize(18);
        } else {
            bg.setColor(Color.TRANSPARENT);
            floatView.setTextColor(Color.RED);
            floatView.setTextSize(22);
        }
        floatView.setBackground(bg);
        floatView.setPadding(20, 10, 20, 10);
    }
}
