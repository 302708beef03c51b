/*
 * Requests a verification code with type 1 and the stored phone number, but only while
 * resendEnabled is set; the countdown keeps that flag false until it reaches zero.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

class SmsSendClickListener implements View.OnClickListener {
    final Dengluduanxiindenglu smsLoginActivity;

    SmsSendClickListener(Dengluduanxiindenglu smsLoginActivity) {
        this.smsLoginActivity = smsLoginActivity;
    }

    @Override
    public void onClick(View v) {
        if (smsLoginActivity.resendEnabled) {
            // With no number stored yet, an empty string is sent.
            new SmsCodeRequest(1, PrefsUtil.getStringOrDefault("zhucepeizhi", "shouji", ""), new SmsSendCallback(this));
        }
    }
}
