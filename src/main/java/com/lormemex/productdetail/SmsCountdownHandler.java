/*
 * Runs the resend countdown for the SMS screen. Each message lowers countdown by one; while it
 * stays positive, the handler schedules message 99 one second later and shows the seconds left. At
 * zero it re-enables resending.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

class SmsCountdownHandler extends Handler {
    final Dengluduanxiindenglu smsLoginActivity;

    SmsCountdownHandler(Dengluduanxiindenglu smsLoginActivity) {
        this.smsLoginActivity = smsLoginActivity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        smsLoginActivity.countdown--;
        // Example: countdown 60 becomes 59 on the first message, so the button shows 59秒后重新发送, and
        // 59 more ticks bring it to zero and 重新发送.
        if (smsLoginActivity.countdown > 0) {
            smsLoginActivity.timerHandler.sendEmptyMessageDelayed(99, 1000);
            smsLoginActivity.resendEnabled = false;
            smsLoginActivity.resendButton.setText(smsLoginActivity.countdown + "秒后重新发送");
        } else {
            smsLoginActivity.resendEnabled = true;
            smsLoginActivity.resendButton.setText("重新发送");
        }
    }
}
