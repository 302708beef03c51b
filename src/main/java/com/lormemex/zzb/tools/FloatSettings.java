package com.lormemex.zzb.tools;

import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * Settings of the last floating countdown started from a favourite (prefs "peizhi").
 */
public class FloatSettings {
    public static void setDelayProgress(int progress) {
        PrefsUtil.saveInt("peizhi", "xuanfu_yanchi", progress);
    }

    public static void setKeepWaiting(boolean keepWaiting) {
        PrefsUtil.saveBoolean("peizhi", "xuanfu_dengdai", keepWaiting);
    }

    public static void setWaitMillis(long ms) {
        PrefsUtil.saveString("peizhi", "xuanfu_mubiao", String.valueOf(ms));
    }
}
