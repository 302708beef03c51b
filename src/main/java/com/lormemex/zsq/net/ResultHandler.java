/*
 * Moves delivery to the main thread. dispatchMessage first runs normal Handler dispatch on the
 * caller's thread, then posts the listener call to HttpRequest.mainHandler.
 */
package com.lormemex.zsq.net;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    final HttpRequest owner;

    ResultHandler(HttpRequest owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        HttpRequest.mainHandler.post(new ResultDispatchRunnable(this, msg));
    }
}
