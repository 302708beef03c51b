package com.lormemex.zsq.net.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification switch of the app, used with NotificationDialog (layout ok_duihua_tongzhi):
 * isEnabled() tells whether the app may post notifications; dismiss() is run by the dialog's open
 * button and leads to the system page where they are switched on.
 */
public class ShareHelper {
    final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isEnabled() {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    public void dismiss() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
