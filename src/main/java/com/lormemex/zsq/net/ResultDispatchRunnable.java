/*
 * Runs on mainHandler's thread and unpacks message.obj, a String[2], into onTextLoaded(body,
 * second string, what). Any exception, such as a null callback or a wrong obj type, is printed and
 * not passed on.
 */
package com.lormemex.zsq.net;

import android.os.Message;

/**
 * Runnable that delivers a message to the owner's TextResultListener.
 */
class ResultDispatchRunnable implements Runnable {
    final ResultHandler handler;
    private final Message message;

    ResultDispatchRunnable(ResultHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            String[] obj = (String[]) message.obj;
            handler.owner.callback.onTextLoaded(obj[0], obj[1], message.what);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
