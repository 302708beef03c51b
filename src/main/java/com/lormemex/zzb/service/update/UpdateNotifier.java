package com.lormemex.zzb.service.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Shows the result of an update check: version and change log, with a download button that opens
 * the download address.
 */
public class UpdateNotifier {
    final Context context;

    public UpdateNotifier(Context context) {
        this.context = context;
    }

    public void show(String newVersion, final String downloadUrl, boolean hasNewVersion, String changelog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("v" + newVersion)
                .setMessage(changelog)
                .setNegativeButton("取消", null);
        if (hasNewVersion && downloadUrl != null && downloadUrl.length() > 0) {
            builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        builder.show();
    }
}
