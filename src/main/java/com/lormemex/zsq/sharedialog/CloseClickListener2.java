/*
 * Handles taps on ShareDialog3's main cancel button by only dismissing the dialog, so the
 * ShareListener hears onCancel through ShareDismissListener3.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

/**
 * 关闭按钮点击监听器
 */
class CloseClickListener2 implements View.OnClickListener {
    final ShareDialog3 owner;

    CloseClickListener2(ShareDialog3 owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View view) {
        this.owner.dialog.dismiss();
    }

}
