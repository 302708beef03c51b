package com.cymetor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Notifications of the download service: progress of a running download, and the finished file
 * (tap installs an APK, opens a video, or starts an installed app). id is the task's hash code,
 * so each task keeps one notification.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "download";

    private static NotificationCompat.Builder builder(Context context, String title, String text) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text);
    }

    private static void notify(Context context, int id, NotificationCompat.Builder builder) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.notify(id, builder.build());
        }
    }

    private static PendingIntent pending(Context context, int id, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void showProgress(Context context, int id, String title, String text, int percent) {
        notify(context, id, builder(context, title, text).setOngoing(true).setOnlyAlertOnce(true).setProgress(100, percent, false));
    }

    public static void showInstallable(Context context, int id, String title, String text, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath)), "application/vnd.android.package-archive");
        notify(context, id, builder(context, title, text).setAutoCancel(true).setContentIntent(pending(context, id, intent)));
    }

    public static void showComplete(Context context, int id, String title, String text, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath)), "video/*");
        notify(context, id, builder(context, title, text).setAutoCancel(true).setContentIntent(pending(context, id, intent)));
    }

    public static void showLaunch(Context context, int id, String title, String text, String packageName) {
        NotificationCompat.Builder b = builder(context, title, text).setAutoCancel(true);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            b.setContentIntent(pending(context, id, intent));
        }
        notify(context, id, b);
    }
}
