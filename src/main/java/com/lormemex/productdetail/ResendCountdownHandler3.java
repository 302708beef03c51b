/*
 * Runs the resend countdown on the Denglushouji3 next button. Each dispatched message lowers
 * countdownSeconds by one. While countdownSeconds stays above zero, the handler posts message 99
 * to resendHandler a second later, clears readyFlag and shows the remaining seconds in black on
 * app_queren_jia. When it reaches zero no further message is posted and readyFlag is set. The
 * button then goes back to the unusedFlag-based style that PhoneInputHandler3 uses.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.common.util.DensityUtil;
import com.lormemex.zzb.R;

class ResendCountdownHandler3 extends Handler {
	final Denglushouji3 activity;
	
	ResendCountdownHandler3(Denglushouji3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// ticks once a second until the resend countdown runs out
		activity.countdownSeconds--;
		// Starting from 60, the label counts from 59 down to 1. The tick that brings
		// countdownSeconds to 0 takes the else branch, which ends the chain.
		if (activity.countdownSeconds > 0) {
			activity.resendHandler.sendEmptyMessageDelayed(99, 1000);
			activity.readyFlag = false;

			activity. nextButton.setText( new StringBuilder(). append(activity.countdownSeconds). append("秒后重新发送"). toString());
			activity.nextButton.setTextColor(Color.BLACK);
			activity.nextButton.setBackgroundDrawable( DrawableUtil.createRoundedBackground(DensityUtil.dp2px(20), ContextCompat.getColor(activity, R.color.app_queren_jia),  ContextCompat.getColor(activity, R.color.app_queren_jia), -2) );
		} else {
			activity.readyFlag = true;
			// unusedFlag reflects whether the last phone text had 11 characters, and it picks the
			// enabled or dimmed colour here.
			if (activity.unusedFlag) {
				if (activity.readyFlag == true) {
					activity.nextButton.setText("下一步");
					activity.nextButton.setTextColor(Color.WHITE);
					activity.nextButton.setBackgroundDrawable( DrawableUtil.createRoundedBackground(DensityUtil.dp2px(20), ContextCompat.getColor(activity, R.color.app_queren),  ContextCompat.getColor(activity, R.color.app_queren), -2) );
				}
				activity.unusedFlag = true;
			} else {
				if (activity.readyFlag == true) {
					activity.nextButton.setText("下一步");
					activity.nextButton.setTextColor(Color.WHITE);
					activity.nextButton.setBackgroundDrawable( DrawableUtil.createRoundedBackground(DensityUtil.dp2px(20), ContextCompat.getColor(activity, R.color.app_queren_jia),  ContextCompat.getColor(activity, R.color.app_queren_jia), -2) );
				}
				activity.unusedFlag = false;
			}
		}
	}
}
