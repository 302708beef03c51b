/*
 * Handles the reply to a code request. Errors show a toast. Success shows the message, restarts
 * the countdown from 60 and saves the returned phone number under zhucepeizhi/shouji, where later
 * sends and the login request read it.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

class SmsSendCallback implements SmsCodeRequest.SmsCodeCallback {
    final SmsSendClickListener sendClickListener;

    SmsSendCallback(SmsSendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
    }

    @Override
    public void onError(String errorMessage) {
        DensityUtil.showToast(errorMessage, sendClickListener.smsLoginActivity.codeInput);
    }

    @Override
    public void onSuccess(String phone, String message) {
        DensityUtil.showToast(message, sendClickListener.smsLoginActivity.codeInput);
        sendClickListener.smsLoginActivity.countdown = 60;
        // Removing any pending message 99 first keeps two countdowns from running at once.
        sendClickListener.smsLoginActivity.timerHandler.removeMessages(99);
        // The 50 ms delay makes the first tick almost immediate, so 59 appears right away.
        sendClickListener.smsLoginActivity.timerHandler.sendEmptyMessageDelayed(99, 50);
        PrefsUtil.saveString("zhucepeizhi", "shouji", phone);
    }
}
