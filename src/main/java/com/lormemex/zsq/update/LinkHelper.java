package com.lormemex.zsq.update;

import android.content.Context;

import com.lormemex.zsq.trade.TradeLauncher;

/**
 * The usage-guide link from the config, and opening a link the server returned.
 */
public class LinkHelper {
    public static String getUsageUrl() {
        return AppConfig.getTutorialUrl();
    }

    public static void open(String url, Context context) {
        TradeLauncher.openUrl(url, context);
    }
}
