/*
 * Handles taps on ShareDialog3's second cancel button: it calls the owner's
 * ShareListener.onConfirm and then dismisses, which also triggers ShareDismissListener3's
 * onCancel.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

/**
 * 取消按钮点击监听器
 */
class CancelClickListener4 implements View.OnClickListener {
    final ShareDialog3 owner;

    CancelClickListener4(ShareDialog3 owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View view) {
        this.owner.listener.onConfirm();
        this.owner.dialog.dismiss();
    }
}
