/*
 * Reports the outcome of a verification-code request made by SendCodeClickListener3. An error
 * shows its message; success shows data, sets countdownSeconds to 60 and restarts message 99 on
 * the activity handler.
 */
package com.lormemex.productdetail;

import android.widget.Toast;

import com.lormemex.zsq.net.account.SmsCodeRequest.SmsCodeCallback;

/**
 * 验证码请求回调
 */
class SendCodeCallback2 implements SmsCodeCallback {

    final SendCodeClickListener3 parent;

    public SendCodeCallback2(SendCodeClickListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String message) {
        Toast.makeText(parent.activity.getApplication(), message, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onSuccess(String message, String data) {
        Toast.makeText(parent.activity.getApplication(), data, Toast.LENGTH_LONG).show();

        parent.activity.countdownSeconds = 60;
        // Removing a pending 99 before sending means repeated successes do not queue it twice.
        parent.activity.handler.removeMessages(99);
        parent.activity.handler.sendEmptyMessage(99);

    }
}
