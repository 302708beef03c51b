/*
 * Save-button handler of InviteDialog that writes the QR bitmap as a PNG named with the current
 * timestamp, once QrTask has produced it.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.ImageSaveTask;

class SaveQrListener implements View.OnClickListener {
    final InviteDialog inviteDialog;

    SaveQrListener(InviteDialog inviteDialog) {
        this.inviteDialog = inviteDialog;
    }

    @Override
    public void onClick(View view) {
        // Without a bitmap yet, the click does nothing.
        if (this.inviteDialog.qrBitmap != null) {
            // The path is the StorageUtils cache directory for /DCIM/Camera, then a slash, then
            // the file name; for example, directory D and timestamp T give D/ followed by a name
            // ending in _T.png.
            String toFilePath = new StringBuilder(String.valueOf(StorageUtils.getOwnCacheDirectory(this.inviteDialog.context, "/DCIM/Camera").toString())).append("/").toString();
            String bitmapFileName = "Img_掌中宝_" + DateUtil.getTimestamp(1) + ".png";
            toFilePath = new StringBuilder(String.valueOf(toFilePath)).append(bitmapFileName).toString();
            new ImageSaveTask(toFilePath, this.inviteDialog.qrBitmap, 0, new QrSaveCallback(this));
        }
    }
}
