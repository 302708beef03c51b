/*
 * Handles any message by dismissing the Chaquan popup menu if one is set; the message's what and
 * arguments are ignored.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

class ChaquanFinishHandler extends Handler {
    final Chaquan activity;

    ChaquanFinishHandler(Chaquan activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.popupMenu != null) {
            activity.popupMenu.dismiss();
        }
    }
}
