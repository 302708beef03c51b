/*
 * Click handler that shows a "已复制" toast and dismisses the owning LinkDialog's dialog; it writes
 * nothing to the clipboard itself.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.common.util.DensityUtil;

class CopyClickListener implements View.OnClickListener {
    final LinkDialog owner;

    CopyClickListener(LinkDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        DensityUtil.showToast("已复制");
        owner.dialog.dismiss();
    }
}
