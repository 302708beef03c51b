package com.lormemex.zzb.ui;

import android.app.Activity;

/**
 * Record of the page the browser shows: address, title and browser mode (zulian). WebManager
 * starts it from the screen's extras and keeps it current as pages finish and titles arrive.
 */
public class WebDataLoader {
    final Activity activity;
    String url = "";
    String title = "";
    int mode;

    public WebDataLoader(Activity activity) {
        this.activity = activity;
    }

    public void set(String url, String title, int mode) {
        this.url = url == null ? "" : url;
        this.title = title == null ? "" : title;
        this.mode = mode;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getMode() {
        return mode;
    }
}
