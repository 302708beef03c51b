package com.lormemex.zsq.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog telling of a new version: the change log, and a button that opens the download address.
 * A forced update cannot be dismissed.
 */
public class UpdateDialog {
    final Context context;
    AlertDialog dialog;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    public void show(String version, final String downloadUrl, boolean force, String description) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + version)
                .setMessage(description)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        dialog = builder.create();
        dialog.show();
    }

    public void showUpdate(String version, String downloadUrl, boolean force, String description) {
        show(version, downloadUrl, force, description);
    }
}
