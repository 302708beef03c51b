/*
 * Handles every message the same way: it ignores the message's fields and hands a new empty
 * JSONObject to the fetcher's callback on this Handler's Looper thread.
 */
package com.lormemex.zsq.net.account;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class ThemeRetryHandler extends Handler {
    final ItemDetailFetcher fetcher;

    ThemeRetryHandler(ItemDetailFetcher itemDetailFetcher) {
        this.fetcher = itemDetailFetcher;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        this.fetcher.callback.onDataObject(new JSONObject());
    }
}
