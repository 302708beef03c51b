/*
 * Installs crash interception in two places: a guard posted to the main looper and a replacement
 * default uncaught-exception handler, both reporting to the shared listener.
 */
package com.lormemex.crash;

import android.os.Handler;
import android.os.Looper;

public final class CrashHandler {

    private static Thread.UncaughtExceptionHandler defaultHandler;
    private static boolean installed = false;
    static CrashListener listener;

    public static synchronized void install(CrashListener l) {
        // Only the first call takes effect; later calls keep the first listener.
        if (installed) return;
        installed = true;

        listener = l;

        // 主线程 Looper 守护
        new Handler(Looper.getMainLooper()).post(new LooperGuard());

        // 全局捕获
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
    }

    public interface CrashListener {
        void onCrash(Thread thread, Throwable throwable);
    }
}
