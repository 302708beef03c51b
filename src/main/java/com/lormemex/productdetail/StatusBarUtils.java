/*
 * Switches status bar icons between dark and light through three routes picked at runtime. MIUI
 * extra window flags and Flyme layout fields are reached by reflection, and the platform light
 * status bar flag is used on Android M and later. getStatusBarType probes the routes in that order
 * and is not a pure query, since each probe applies the dark setting. The set methods then apply
 * the requested mode through the route it found.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils extends StatusBarHelper {
    public StatusBarUtils(Activity activity2) {
        super(activity2);
    }

    /**
     * 获取PhoneType
     * 0 : 其他
     * 1 : miui
     * 2 : flyme
     * 3 : Android M 及以上
     *
     * @param window activity Window
     * @return phone type
     */
    public static int getStatusBarType(Window window) {
        // Below KitKat nothing is probed and the type is 0, so both set methods do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A probe succeeds only if its reflective lookups work on this device; a failed probe
            // falls through to the next route.
            if (setMiuiDarkIcon(window, true)) {
                return 1;
            } else if (setMeizuDarkIcon(window, true)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Replaces all other system UI visibility flags with just the light status bar
                // flag.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }
        }
        return 0;
    }

    public static void setDarkStatusBar(Window window){
        // Probing has already applied the dark setting for the route found, so the branch below
        // repeats it.
        int type = getStatusBarType(window);
        if (type == 1) {
            setMiuiDarkIcon(window, true);
        } else if (type == 2) {
            setMeizuDarkIcon(window, true);
        } else if (type == 3) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    public static void setLightStatusBar(Window window){
        // The probe turns icons dark first, and the branch below then turns them back to light on
        // the same route.
        int type = getStatusBarType(window);

        if (type == 1) {
            setMiuiDarkIcon(window, false);
        } else if (type == 2) {
            setMeizuDarkIcon(window, false);
        } else if (type == 3) {
            // Setting 0 clears the light status bar flag together with any other visibility flags
            // on the decor view.
            window.getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * 设置状态栏字体图标为深(黑的)色，Flyme
     *
     * @param window       需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = false;
        // A null window returns false without touching anything.
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // If either field is missing on this build, getDeclaredField throws, the catch
                // ignores it and false is returned.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The dark bit is a static field, so it is read with a null instance, while the
                // flags word is read from this window's params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only that bit changes. For example, flags 0b0100 with bit 0b0001 become 0b0101
                // for dark and return to 0b0100 for light.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed params take effect only once they are written back to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {

            }
        }
        return result;
    }

    /**
     * 设置状态栏字体图标颜色，MIUI
     *
     * @param window       需要设置的窗口
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMiuiDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (dark) {
            try {
                // Class.forName throws where this class is absent, so false is returned before any
                // window flag changes.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The light status bar flag needs the window to draw its own bar background and
                // not use a translucent status bar.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //状态栏字体及图标设为深色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                Class clazz = window.getClass();
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The flag is static, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The second argument is always darkModeFlag, and the first is that flag or 0, so
                // only this bit is switched on or off.
                extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //清除状态栏的字体颜色
                window.getDecorView().setSystemUiVisibility(256);
                Class clazz = window.getClass();
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

                int darkModeFlag = field.getInt(layoutParams);

                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Here dark is false, so the first argument is 0 and the dark mode bit is cleared.
                extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
