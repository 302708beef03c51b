/*
 * Handler tied to okxiangqingjd whose dispatch only calls the base Handler behaviour. Messages run
 * their own callbacks and otherwise do nothing here.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

class PlainHandler extends Handler {
    final okxiangqingjd owner;

    PlainHandler(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
