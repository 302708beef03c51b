/*
 * Crash listener for application that hands each reported thread and throwable to
 * CrashLogRunnable.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Looper;

import com.lormemex.crash.CrashHandler;

class UncaughtExceptionHandlerImpl implements CrashHandler.CrashListener {
    final application owner;

    UncaughtExceptionHandlerImpl(application owner) {
        this.owner = owner;
    }

    @Override
    public void onCrash(Thread t, Throwable e) {
        // Posting through a main-looper handler runs the logging later on the main thread,
        // whichever thread reported the crash.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CrashLogRunnable(this,t,e));
    }
}
