/*
 * Dismiss listener for ShareDialog2 that reports onCancel only when no option was picked, so the
 * cancel button, a back press and an outside touch all end in onCancel.
 */
package com.lormemex.zsq.sharedialog;

import android.content.DialogInterface;

class ShareDismissListener2 implements DialogInterface.OnDismissListener {
    final ShareDialog2 owner;

    ShareDismissListener2(ShareDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!owner.picked)
            owner.callback.onCancel();
    }
}
