/*
 * Handles taps on ShareDialog3's copy row: it shows a toast saying the text was copied, then
 * dismisses, which triggers the ShareListener's onCancel.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.common.util.DensityUtil;

/**
 * 复制按钮点击监听器
 */
class CopyClickListener2 implements View.OnClickListener {
    final ShareDialog3 owner;

    CopyClickListener2(ShareDialog3 owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View view) {
        DensityUtil.showToast("已复制");
        this.owner.dialog.dismiss();
    }
}
