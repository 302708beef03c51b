package com.lormemex.zsq.net.account;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Tells the home screen whether the notification prompt (NotificationDialog, whose open button leads to the
 * notification settings) is still needed: it is not once the app may post notifications.
 */
public class PromptRecord {
    final Context context;

    public PromptRecord(Context context) {
        this.context = context;
    }

    public boolean hasShown() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
