/*
 * AsyncTask that builds the QR bitmap for the invite code off the main thread. Then, on the main
 * thread, it stores the bitmap, displays it, and finally shows the dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lormemex.zsqdlb.util.QrCodeUtil;

class QrTask extends AsyncTask<Void, Void, Bitmap> {
    final InviteDialog inviteDialog;

    QrTask(InviteDialog inviteDialog) {
        this.inviteDialog = inviteDialog;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return generateBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showQr(bitmap);
    }

    protected Bitmap generateBitmap(Void... params) {
        // 1000 and the ARGB ints -16777216 (0xFF000000) and -1 (0xFFFFFFFF) are passed to
        // QrCodeUtil as given.
        return QrCodeUtil.createQrCode(this.inviteDialog.inviteCode, 1000, -16777216, -1, null);
    }

    protected void showQr(Bitmap bitmap) {
        this.inviteDialog.qrBitmap = bitmap;
        this.inviteDialog.qrImage.setImageBitmap(bitmap);
        this.inviteDialog.dialog.show();
    }
}
