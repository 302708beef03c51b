/* Stand-in for the OpenInstall SDK (not served by any registry): only the members this app calls. */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void init(Context context) {
    }

    /** No install attribution is available: the listener gets empty channel and data, as for an organic install. */
    public static void getInstall(final AppInstallAdapter listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInstall(new AppData("", ""));
            }
        });
    }

    /** No intent is recognised as an OpenInstall wake-up, so the listener is not called. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter listener) {
        return false;
    }
}
