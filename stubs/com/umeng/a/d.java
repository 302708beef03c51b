/* Stand-in for the Umeng analytics SDK (not served by any registry): only the members this app calls; nothing is recorded or sent. */
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/** MobclickAgent under its shrunk name: a(String)=onPageStart, b(String)=onPageEnd, a(Context)=onResume, b(Context)=onPause. */
public class d {
    public static void a(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void b(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void a(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void b(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void a(Context context, String eventId, Map<String, String> map, int value) {
        MobclickAgent.onEventValue(context, eventId, map, value);
    }
}
