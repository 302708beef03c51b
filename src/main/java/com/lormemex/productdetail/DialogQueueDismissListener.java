/*
 * Dismiss callback for dialogs in pendingDialogQueue: it drops the closed dialog, then launches
 * the next pending one or, if none is left, the head of dialogQueue.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.DialogLauncher;

class DialogQueueDismissListener implements DialogLauncher.DismissCallback {
    final Zhuye owner;

    DialogQueueDismissListener(Zhuye owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(DialogLauncher dialog) {
        this.owner.pendingDialogQueue.remove(dialog);
        if (this.owner.pendingDialogQueue.size() > 0) {
            this.owner.pendingDialogQueue.get(0).launch();
            return;
        }
        // dialogQueue resumes only when dialogMode is false, and dialogActive is set true just
        // before that launch.
        if (!this.owner.dialogMode && this.owner.dialogQueue.size() > 0) {
            this.owner.dialogActive = true;
            this.owner.dialogQueue.get(0).launch();
        }
    }
}
