package com.lormemex.zzb.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks a page's file upload where the image comes from: camera or album. Shown on construction;
 * closing it without a choice reports onCancel.
 */
public class CameraDialog {

    public interface CameraDialogListener {
        void onTakePhoto();

        void onPickImage();

        void onCancel();
    }

    public CameraDialog(Activity activity, final CameraDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            listener.onTakePhoto();
                        } else {
                            listener.onPickImage();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
