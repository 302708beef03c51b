/*
 * Dismisses the Chaquan popup menu whenever any message reaches this handler; the null check
 * covers messages that arrive while no menu is set.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

class ChaquanDismissHandler extends Handler {
    final Chaquan activity;

    ChaquanDismissHandler(Chaquan activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.popupMenu != null) {
            activity.popupMenu.dismiss();
        }
    }
}
