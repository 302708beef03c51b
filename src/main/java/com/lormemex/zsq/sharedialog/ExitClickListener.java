/*
 * Handles the privacy dialog's disagree button by finishing the hosting Activity and then every
 * Activity tracked by ActivityStack. If the context is not an Activity, the cast throws; the
 * exception is caught and printed, and nothing is finished.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Activity;
import android.view.View;

import com.lormemex.productdetail.ActivityStack;

/**
 * 退出按钮点击监听器（不同意隐私协议时退出应用）
 */
class ExitClickListener implements View.OnClickListener {
    final PrivacyDialog privacyDialog;

    ExitClickListener(PrivacyDialog privacyDialog2) {
        this.privacyDialog = privacyDialog2;
    }

    @Override
    public void onClick(View view) {
        try {
            // 关闭当前页面
            ((Activity) this.privacyDialog.context).finish();
            ActivityStack.getInstance().finishAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
