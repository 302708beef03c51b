package com.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Random;

/**
 * Static helpers for dp to px, toasts and the clipboard, on the application Context held by AppContext.
 */
public class DensityUtil {
    private static final String TAG = "DensityUtil";
    private static final Random RANDOM = new Random();

    private static Context ctx() {
        return AppContext.getContext();
    }

    public static float dpToPxFloat(float dp) {
        Context c = ctx();
        float density = c == null ? 1f : c.getResources().getDisplayMetrics().density;
        return dp * density;
    }

    public static int dpToPx(float dp) {
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static int dp2px(float dp) { return dpToPx(dp); }
    public static int dip2px(float dp) { return dpToPx(dp); }
    public static int toPx(float dp) { return dpToPx(dp); }
    public static int dp(float dp) { return dpToPx(dp); }
    public static int dipToPx(float dp) { return dpToPx(dp); }
    public static int dipToPixels(float dp) { return dpToPx(dp); }
    public static int scaleDp(float dp) { return dpToPx(dp); }
    public static int scaledDp(float dp) { return dpToPx(dp); }
    public static int scalePx(float dp) { return dpToPx(dp); }
    public static int scaledSize(float dp) { return dpToPx(dp); }
    public static int toScaledPx(float dp) { return dpToPx(dp); }
    public static int dpToPxSize(float dp) { return dpToPx(dp); }
    public static int dpToPxRounded(float dp) { return Math.round(dpToPxFloat(dp)); }
    public static int dp2pxRound(float dp) { return Math.round(dpToPxFloat(dp)); }
    public static int dpToPxOffset(float dp) { return dpToPx(dp); }
    public static int sizeToPx(float dp) { return dpToPx(dp); }

    public static void showToast(String msg) {
        Context c = ctx();
        if (c != null && msg != null && msg.length() > 0) {
            Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the message; the view is where the message belongs (an input that is wrong, for example). */
    public static void showToast(String msg, View view) { showToast(msg); }
    public static void showTip(String msg, View view) { showToast(msg); }
    public static void showMessage(String msg) { showToast(msg); }
    public static void showMessage(String msg, View view) { showToast(msg); }
    public static void toast(String msg) { showToast(msg); }
    public static void show(String msg) { showToast(msg); }

    public static void showLongToast(String msg) {
        Context c = ctx();
        if (c != null && msg != null && msg.length() > 0) {
            Toast.makeText(c, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void copyToClipboard(String text) {
        Context c = ctx();
        if (c == null) return;
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }

    public static void copyText(String text) { copyToClipboard(text); }
    public static void setText(String text) { copyToClipboard(text); }
    public static void log(String text) { copyToClipboard(text); }

    public static String getClipboardText() {
        Context c = ctx();
        if (c == null) return "";
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) return "";
        CharSequence s = cm.getPrimaryClip().getItemAt(0).getText();
        return s == null ? "" : s.toString();
    }

    public static int randomInt(int min, int max) {
        if (max <= min) return min;
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void info(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void reportUrl(String url) { copyText(url); }
    public static void reportUrlAlt(String url) { toast(url); }

    /** The clipboard's text, as application's clipboard check compares it with the last one handled ("lishijieantie"). */
    public static String getIdentifier() {
        return getClipboardText();
    }

    /** The device's Android id. */
    public static String getAndroidId() {
        Context c = ctx();
        String id = c == null ? null : Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
