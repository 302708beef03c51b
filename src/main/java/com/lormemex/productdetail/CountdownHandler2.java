/*
 * Runs a once-per-second countdown on the withdraw screen. Each delivered message lowers
 * countdownSeconds. While the count stays positive, it posts message 99 again after 1000 ms and
 * keeps the send-code button disabled, showing the seconds left.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

/** 验证码倒计时 Handler —— 每 1 秒递减 countdownSeconds 并更新按钮文字 */
class CountdownHandler2 extends Handler {
    final Wodetixian withdrawActivity;

    CountdownHandler2(Wodetixian act) {
        this.withdrawActivity = act;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Starting from 3, the label shows 2秒, then 1秒, then resets, and no further message is
        // posted.
        withdrawActivity.countdownSeconds--;
        if (withdrawActivity.countdownSeconds > 0) {
            withdrawActivity.handler.sendEmptyMessageDelayed(99, 1000);
            withdrawActivity.enabled = false;
            withdrawActivity.sendCodeButton.setText(withdrawActivity.countdownSeconds + "秒");
        } else {
            withdrawActivity.enabled = true;
            withdrawActivity.sendCodeButton.setText("获取验证码");
        }
    }
}
