/*
 * Copy-button handler of InviteDialog: dismisses the dialog, shows a toast, then puts the invite
 * code on the clipboard through DensityUtil.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.common.util.DensityUtil;

class CopyCodeListener implements View.OnClickListener {
    final InviteDialog inviteDialog;

    CopyCodeListener(InviteDialog inviteDialog) {
        this.inviteDialog = inviteDialog;
    }

    @Override
    public void onClick(View view) {
        this.inviteDialog.dialog.dismiss();
        DensityUtil.showToast("复制成功");
        DensityUtil.copyToClipboard(this.inviteDialog.inviteCode);
    }
}
