package com.lormemex.productdetail;

import android.util.Log;

/**
 * Holds the crashing thread and throwable until the main thread logs them.
 */
class CrashLogRunnable implements Runnable {
    final UncaughtExceptionHandlerImpl outer;
	private final Thread thread;
	private final Throwable throwable;

    CrashLogRunnable(UncaughtExceptionHandlerImpl outer,Thread t, Throwable e) {
        this.outer = outer;
		this.thread=t;
		this.throwable=e;
    }

    @Override
    public void run() {
        try {
            // A null message is logged as "null". Catching Throwable stops the logging from causing
            // a new crash on the main thread.
            Log.d("Cockroach", this.thread.getName() + "\n" + this.throwable.getMessage());
            this.throwable.printStackTrace();
        } catch (Throwable ignored) {
        }
    }
}
