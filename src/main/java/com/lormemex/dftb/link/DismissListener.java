package com.lormemex.dftb.link;

import android.view.View;

/**
 * 关闭弹窗按钮点击监听
 */
class DismissListener implements View.OnClickListener {
    final RedPacketDialog owner;

    DismissListener(RedPacketDialog r1) {
        this.owner = r1;
    }

    @Override
    public void onClick(View v) {
        // Only attached in showDialog, after owner.dialog has been assigned.
        this.owner.dialog.dismiss();
    }
}
