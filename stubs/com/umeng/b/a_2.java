/* Stand-in for the Umeng analytics SDK (not served by any registry): only the members this app calls; nothing is recorded or sent. */
package com.umeng.b;

import android.content.Context;

/** UMConfigure under its shrunk name: a(context, appKey, channel, deviceType, pushSecret)=init, a(boolean)=setLogEnabled. */
public class a_2 {
    public static void a(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void a(boolean enabled) {
    }
}
