/*
 * Dismiss callback for dialogs in Zhuye's dialogQueue: it removes the closed dialog, clears
 * dialogActive, then launches the next dialog, with pendingDialogQueue taking priority.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.DialogLauncher;

class DialogDismissCallback implements DialogLauncher.DismissCallback {
    final Zhuye owner;

    DialogDismissCallback(Zhuye owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(DialogLauncher dialog) {
	   this.owner.dialogQueue.remove(dialog);
        this.owner.dialogActive = false;

        // 优先显示待处理队列中的对话框
        if (this.owner.pendingDialogQueue.size() > 0) {
            // A pending dialog is launched with dialogActive left false; only a launch from
            // dialogQueue sets it true.
            this.owner.pendingDialogQueue.get(0).launch();
        } else if (this.owner.dialogQueue.size() > 0) {
            // 显示队列中的第一个对话框
            this.owner.dialogActive = true;
            this.owner.dialogQueue.get(0).launch();
        }
    }
}
