/*
 * Holds the app's optional theme in static fields shared by every caller: a JSON config kept in
 * preferences, a decoded background bitmap, and colors derived from them. reloadTheme fills the
 * bitmap and colors from the config and a cached image file. The apply and get methods crop that
 * bitmap into a header (top 155 rows) or a footer (next 63 rows), or fall back to defaults when no
 * bitmap is loaded. The color getters return black unless the theme is enabled and a bitmap is
 * loaded.
 */
package com.lormemex.zsq.net.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lormemex.productdetail.application;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.common.util.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeConfig {

    /**
     * This stays null until reloadTheme decodes the cached image, and null means every method
     * behaves as unthemed.
     */
    static Bitmap themeBitmap;
    /**
     * It starts as -1, which is opaque white (0xFFFFFFFF), and is replaced only after a successful
     * decode.
     */
    static int primaryColor = -1;
    static int accentColor = getDefaultColor();
    static String primaryColorHex = "000000";
    static int secondaryColor = Color.parseColor("#AAFFFFFF");

    /**
     * The config is re-read and re-parsed from preferences on every call. A parse failure yields
     * an empty object, so each opt getter falls back to its default.
     */
    public static JSONObject getThemeConfig() {
        JSONObject config;
        try {
            config = new JSONObject(PrefsUtil.getString3("", "gengxin_" + AppContext.getContext().getString(R.string.app_biaoshizt)));
        } catch (JSONException e) {
            e.printStackTrace();
            config = new JSONObject();
        }
        return config;
    }

    public static boolean isThemeEnabled() {
        return getThemeConfig().optBoolean("", false);
    }

    public static String getImg750Url() {
        return getThemeConfig().optString("img750");
    }

    public static String getCachedImagePath() {
        String img750Url = getThemeConfig().optString("img750");
        if (img750Url.length() == 0) {
            return "";
        }
        // The file name is the URL's String hashCode, e.g. "abc" maps to 96354. A new img750
        // address therefore leads to a new cache file and a fresh download. Hash values can be
        // negative, giving names such as -12345.
        return StorageUtils.getOwnCacheDirectory(AppContext.getContext(), application.cacheRootDir) + "/" + img750Url.hashCode();
    }

    public static void applyHeaderBackground(View view) {
        if (themeBitmap != null) {
            Drawable drawable = null;
            try {
                // The header crop is the top 750×155 pixels. Bitmap.createBitmap throws when the
                // source is smaller, and the view then keeps its current background.
                drawable = createDrawable(cropBitmap(themeBitmap, 0, 0, 750, 155), view.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (drawable != null) {
                view.setBackground(drawable);
                return;
            } else {
                return;
            }
        }
        // -1 is opaque white, used when no theme bitmap is loaded.
        view.setBackgroundColor(-1);
    }

    public static Drawable getHeaderDrawable(Context context) {
        Drawable drawable = null;
        if (themeBitmap != null) {
            try {
                drawable = createDrawable(cropBitmap(themeBitmap, 0, 0, 750, 155), context);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building the crop falls back to the packaged header drawable.
                drawable = context.getDrawable(R.drawable.x_daohangshang2);
            }
        } else {
            drawable = context.getDrawable(R.drawable.x_daohangshang2);
        }

        return drawable;
    }

    public static int getAccentColor() {
        return accentColor;
    }

    public static void applyFooterBackground(View view) {
        if (themeBitmap != null) {
            Drawable drawable = null;
            try {
                // The footer crop starts at y = 155, right under the header crop, and is 63 rows
                // high, so the source must be at least 750 wide and 218 tall.
                drawable = createDrawable(cropBitmap(themeBitmap, 0, 155, 750, 63), view.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (drawable != null) {
                view.setBackground(drawable);
            }
        }
    }

    public static void applyFullBackground(View view) {
        if (themeBitmap != null) {
            Drawable drawable = null;
            try {
                drawable = createDrawable(themeBitmap, view.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (drawable != null) {
                view.setBackground(drawable);
            }
        }
    }

    public static void reloadTheme() {
        // Disabling the theme drops the bitmap. Every getter then returns its default, even though
        // the old colors remain in the fields.
        if (!isThemeEnabled()) {
            themeBitmap = null;
            return;
        }
        if (getCachedImagePath().length() > 0 && FileUtil.fileExists(getCachedImagePath())) {
            themeBitmap = BitmapFactory.decodeFile(getCachedImagePath());
            if (themeBitmap != null) {
                // Colors are replaced only when decoding succeeded. Color.parseColor throws
                // IllegalArgumentException on a malformed value, and that exception leaves this
                // method after themeBitmap has already been set.
                primaryColor = Color.parseColor(getThemeConfig().optString("zhuse", "#000000"));
                secondaryColor = Color.parseColor(getThemeConfig().optString("zhuse2", "#AAFFFFFF"));
                accentColor = Color.parseColor(getThemeConfig().optString("chenjin", "#000000"));
                primaryColorHex = StringUtil.right(getThemeConfig().optString("zhuse", "#000000"), 6);
            }
        }
    }

    private static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height) throws Exception {
        try {
            return Bitmap.createBitmap(source, x, y, width, height, null, false);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static Drawable createDrawable(Bitmap bitmap, Context context) throws Exception {
        try {
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static boolean hasThemeBitmap() {
        return themeBitmap != null;
    }

    public static int getDefaultColor() {
        return Color.parseColor("#000000");
    }

    public static int getTextColor() {
        return isThemeEnabled()
                ? hasThemeBitmap()
                ? primaryColor: Color.parseColor("#000000"): Color.parseColor("#000000");
    }

    public static int getSecondaryColor() {
        return isThemeEnabled() && hasThemeBitmap()
                ? secondaryColor: Color.BLACK;
    }

    public static String getPrimaryColorHex() {
        return isThemeEnabled()
                ? hasThemeBitmap()? primaryColorHex: "000000": "000000";
    }

    public static String getBottomBannerUrls() {
        return getThemeConfig().optString("dikou_taojintou", "http://images.example/static/20191104/15728560520445dbfe0f40ab08.png|http://images.example/static/20191104/15728560788545dbfe10ed0796.png|http://images.example/static/20191026/15720912845915db43594905e8.jpg");
    }

    public static String getZszBanner() {
        return getThemeConfig().optString("zsz_taojintou", "");
    }

    public static String getMrbjBanner() {
        return getThemeConfig().optString("mrbj_taojintou", "");
    }
}
