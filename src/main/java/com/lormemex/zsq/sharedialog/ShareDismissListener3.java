/*
 * Set on every share dialog that ShareDialog3 builds. Any dismissal, whether by a button, a target
 * tap or the back key, calls ShareListener.onCancel.
 */
package com.lormemex.zsq.sharedialog;

import android.content.DialogInterface;

/**
 * 对话框关闭监听器
 */
class ShareDismissListener3 implements DialogInterface.OnDismissListener {
    final ShareDialog3 owner;

    ShareDismissListener3(ShareDialog3 owner2) {
        this.owner = owner2;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.owner.listener.onCancel();
    }
}
