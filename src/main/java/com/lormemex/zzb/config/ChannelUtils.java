package com.lormemex.zzb.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.common.util.AppContext;

/**
 * The distribution channel, read from the manifest meta-data UMENG_CHANNEL.
 */
public class ChannelUtils {
    /** defaultChannel when the manifest names none. */
    public static String getChannel(String defaultChannel) {
        try {
            Context context = AppContext.get();
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object value = ai.metaData.get("UMENG_CHANNEL");
                if (value != null) return value.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
