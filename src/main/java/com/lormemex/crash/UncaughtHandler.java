/*
 * Reports uncaught exceptions from any thread to the installed listener, if one is set.
 */
package com.lormemex.crash;

class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (CrashHandler.listener != null) {
            CrashHandler.listener.onCrash(thread, ex);
        }
    }
}
