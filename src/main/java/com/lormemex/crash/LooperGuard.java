/*
 * Runs as a main-thread message and nests Looper.loop, re-entering it whenever a throwable escapes
 * message handling, after reporting that throwable to the listener.
 */
package com.lormemex.crash;

import android.os.Looper;

class LooperGuard implements Runnable {
    @Override
    public void run() {
        // 主线程消息循环抛出异常后重新进入循环
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                // A QuitException ends the guard without being reported.
                if (e instanceof QuitException) {
                    return;
                }
                if (CrashHandler.listener != null) {
                    CrashHandler.listener.onCrash(
                            Looper.getMainLooper().getThread(),
                            e
                    );
                }
            }
        }
    }
}
