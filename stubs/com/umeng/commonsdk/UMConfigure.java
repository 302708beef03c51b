/* Stand-in for the Umeng common SDK (not served by any registry): only the members this app calls; nothing is
   recorded or sent. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
