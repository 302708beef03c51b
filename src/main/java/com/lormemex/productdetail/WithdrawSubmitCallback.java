/*
 * Handles the bind request sent by WithdrawSubmitClickListener. On success it shows the message,
 * shows helper and restarts codeRequest, cancelling before loading. On failure helper is hidden
 * and the message shown. onStart and onFinish do nothing.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.SettingsApi.SmsCallback;

/**
 * 提现提交回调
 */
class WithdrawSubmitCallback implements SmsCallback {

    final WithdrawSubmitClickListener parent;

    WithdrawSubmitCallback(WithdrawSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart(String message) {
        
    }

    @Override
    public void onSuccess(String message) {
        DensityUtil.showToast(message);

        parent.activity.helper.show();
        parent.activity.codeRequest.cancel();
        parent.activity.codeRequest.load();
    }

    @Override
    public void onFailure(String message) {
        parent.activity.helper.dismiss();
        DensityUtil.showToast(message);
    }

    @Override
    public void onFinish(String message) {

    }
}
