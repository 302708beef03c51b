package com.common.util;

import android.content.Context;

/**
 * Holds the application Context for the static helpers.
 */
public class AppContext {
    private static Context context;

    public static void init(Context c) {
        context = c == null ? null : (c.getApplicationContext() != null ? c.getApplicationContext() : c);
    }

    public static void setContext(Context c) {
        init(c);
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }
}
