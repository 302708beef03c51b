/*
 * Runs the resend countdown on the Zhuxiao send-code button; SendCodeCallback3 starts it and
 * owner.canSend gates SendCodeClickListener4.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

class CountdownHandler3 extends Handler {
    final Zhuxiao owner;

    CountdownHandler3(Zhuxiao owner) {
        this.owner = owner;
    }

    /**
     * Every message that reaches this handler counts down once, whatever its what value.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
            // 更新倒计时
	    this.owner.countdown--;
        // While above zero, message 99 is queued again one second later. After SendCodeCallback3
        // sets 60, the button shows 59秒 down to 1秒, and the tick that reaches 0 turns sending back
        // on.
        if (this.owner.countdown > 0) {
            this.owner.countdownHandler.sendEmptyMessageDelayed(99, 1000);
			this.owner.canSend=false;
		    this.owner.sendCodeButton.setText(this.owner.countdown + "秒");
        } else {

			this.owner.canSend=true;
		    this.owner.sendCodeButton.setText("获取验证码");        }
    }
}
