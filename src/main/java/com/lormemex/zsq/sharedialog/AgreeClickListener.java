package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * 同意按钮点击监听器
 */
class AgreeClickListener implements View.OnClickListener {
    final PrivacyDialog privacyDialog;

    AgreeClickListener(PrivacyDialog privacyDialog2) {
        this.privacyDialog = privacyDialog2;
    }

    /**
     * Storing false stops PrivacyDialog from showing on later starts. The flag is written before
     * the dialog closes.
     */
    @Override
    public void onClick(View view) {
        // 保存已同意的状态
        PrefsUtil.saveBoolean("peizhi", "yinsi_zhengce_ty", false);
        // 关闭对话框
        this.privacyDialog.dialog.dismiss();
        // The zzb launcher goes on to its splash once consent is given.
        if (this.privacyDialog.context instanceof com.lormemex.zzb.Qidong) ((com.lormemex.zzb.Qidong) this.privacyDialog.context).onPrivacyAccepted();
    }
}
