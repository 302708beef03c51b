/*
 * Completes an SMS login. On success it shows a toast near the code field, stores the reply under
 * zhucepeizhi/xixni and closes the screen with result 2, matching the password login. On failure
 * it only shows the error.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.MsgLoginRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

class SmsLoginCallback implements MsgLoginRequest.MsgLoginCallback {
    final SmsLoginClickListener loginClickListener;

    SmsLoginCallback(SmsLoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onSuccess(String message) {
        DensityUtil.showToast("登录成功", loginClickListener.smsLoginActivity.codeInput);
        PrefsUtil.saveString("zhucepeizhi", "xixni", message);
        loginClickListener.smsLoginActivity.setResult(2);
        loginClickListener.smsLoginActivity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        DensityUtil.showToast(errorMessage, loginClickListener.smsLoginActivity.codeInput);
    }
}
