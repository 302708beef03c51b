/*
 * Drives the resend countdown on Dengluzuihou: each message takes one second off countdownSeconds
 * and posts itself again until the count reaches zero.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时
 */
class CountdownHandler extends Handler {
    final Dengluzuihou owner;

    CountdownHandler(Dengluzuihou activity) {
        this.owner = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.countdownSeconds -= 1;
        // Example: ResendCallback sets 60, so the label counts down from 59 to 1, and the 60th
        // tick enables resending.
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
