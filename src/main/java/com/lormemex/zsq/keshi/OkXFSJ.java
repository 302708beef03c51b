package com.lormemex.zsq.keshi;

import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * Stored style (0, 1 or 2) of the floating countdown window.
 */
public class OkXFSJ {
    public static int get悬浮样式() {
        return PrefsUtil.getInt3("peizhi", "xuanfu_yangshi", 0);
    }

    public static void set悬浮样式(int style) {
        PrefsUtil.saveInt("peizhi", "xuanfu_yangshi", style);
    }
}
