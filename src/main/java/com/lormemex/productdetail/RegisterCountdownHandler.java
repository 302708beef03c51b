/*
 * Drives the resend countdown on Dengluzuihou2: each message lowers countdownSeconds by one and,
 * while time remains, posts message 99 again a second later, keeping resend disabled and showing
 * the remaining seconds.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {
    final Dengluzuihou2 owner;
    RegisterCountdownHandler(Dengluzuihou2 owner) {
        this.owner=owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Starting from 60, the first message shows 59; the message that brings the count to 0
        // re-enables resend and stops re-posting.
        owner.countdownSeconds--;
        if (owner.countdownSeconds > 0) {
            owner.countdownHandler.sendEmptyMessageDelayed(99, 1000);
            owner.resendEnabled = false;
            owner.resendButton.setText(owner.countdownSeconds + "秒后重新发送");
        } else {
            owner.resendEnabled = true;
            owner.resendButton.setText("重新发送");
        }
    }
}
