/*
 * Click handler that copies the owning ShareDialog's shareText to the clipboard through
 * DensityUtil, shows a confirmation toast, then dismisses the dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.common.util.DensityUtil;

class CopyDismissClickListener implements View.OnClickListener {
    final ShareDialog owner;

    CopyDismissClickListener(ShareDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        DensityUtil.copyToClipboard(owner.shareText);
        DensityUtil.showToast("已复制");
        owner.dialog.dismiss();
    }
}
