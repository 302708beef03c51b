/*
 * Completion callback for the QR image save: dismisses the invite dialog, asks the media scanner
 * to index the saved path, then shows a toast.
 */
package com.lormemex.zsq.sharedialog;

import com.common.util.DensityUtil;
import com.lormemex.zsqdlb.util.ImageSaveTask;

class QrSaveCallback implements ImageSaveTask.SaveCallback {
    final SaveQrListener saveListener;

    QrSaveCallback(SaveQrListener saveQrListener) {
        this.saveListener = saveQrListener;
    }

    @Override
    public void onSaved(String path, int result) {
        this.saveListener.inviteDialog.dialog.dismiss();
        this.saveListener.inviteDialog.notifyMediaScanner(path);
        DensityUtil.showToast("已保存到相册");
    }
}
