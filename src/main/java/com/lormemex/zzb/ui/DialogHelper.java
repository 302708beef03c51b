package com.lormemex.zzb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers a download the page started: the address opens in the system browser, which downloads it.
 */
public class DialogHelper {
    final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(final String url) {
        if (url == null || url.length() == 0) return;
        new AlertDialog.Builder(activity)
                .setMessage(url)
                .setNegativeButton("取消", null)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }
}
