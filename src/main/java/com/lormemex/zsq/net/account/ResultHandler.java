/*
 * On any message, reports an empty object with code 0 to the GoodDetailRequest2 callback, whatever
 * the message holds.
 */
package com.lormemex.zsq.net.account;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class ResultHandler extends Handler {
    final GoodDetailRequest2 request;

    ResultHandler(GoodDetailRequest2 request) {
        this.request = request;
    }

    @Override
    public void handleMessage(Message message) {
        request.callback.onObject(new JSONObject(), 0);
    }
}
