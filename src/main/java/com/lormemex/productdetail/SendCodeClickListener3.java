/*
 * While activity.enabled is set, creates a SmsCodeRequest with 1, the number in phoneView and a
 * SendCodeCallback2 built on this listener; otherwise the click does nothing.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.SmsCodeRequest;

/**
 * 发送验证码按钮点击事件
 */
class SendCodeClickListener3 implements View.OnClickListener {

    /**
     * Not private, so SendCodeCallback2 can reach the activity through its parent.
     */
    final Wodetixian activity;

    SendCodeClickListener3(Wodetixian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.enabled) {
            new SmsCodeRequest(1, activity.phoneView.getText().toString(), new SendCodeCallback2(this));
        }
    }
}
