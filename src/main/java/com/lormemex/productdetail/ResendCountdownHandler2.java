/*
 * Runs the resend countdown on the Denglushouji2 next button. Each dispatched message lowers
 * countdown by one. While countdown stays above zero, the handler posts message 99 to timerHandler
 * a second later, clears resendEnabled and shows the remaining seconds in black on app_queren_jia.
 * When it reaches zero no further message is posted and resendEnabled is set. The button then goes
 * back to the codeSent-based style that PhoneInputHandler2 uses.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.common.util.DensityUtil;
import com.lormemex.zzb.R;

class ResendCountdownHandler2 extends Handler {
	final Denglushouji2 activity;
	
	ResendCountdownHandler2(Denglushouji2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// ticks once a second until the resend countdown runs out
			activity.countdown--;
			// Starting from 60, the label counts from 59 down to 1. The tick that brings countdown
			// to 0 takes the else branch, which ends the chain.
			if (activity.countdown > 0) {
				activity.timerHandler.sendEmptyMessageDelayed(99, 1000);
				activity.resendEnabled = false;

				activity. nextButton.setText( new StringBuilder(). append(activity.countdown). append("秒后重新发送"). toString());
				activity.nextButton.setTextColor(Color.BLACK);
				activity.nextButton.setBackgroundDrawable( DrawableUtil.createRoundedBackground(DensityUtil.dp2px(20), ContextCompat.getColor(activity, R.color.app_queren_jia),  ContextCompat.getColor(activity, R.color.app_queren_jia), -2) );
			} else {
				activity.resendEnabled = true;
				// codeSent reflects whether the last phone text had 11 characters, and it picks
				// the enabled or dimmed colour here.
				if (activity.codeSent) {
					if (activity.resendEnabled == true) {
						activity.nextButton.setText("下一步");
						activity.nextButton.setTextColor(Color.WHITE);
						activity.nextButton.setBackgroundDrawable( DrawableUtil.createRoundedBackground(DensityUtil.dp2px(20), ContextCompat.getColor(activity, R.color.app_queren),  ContextCompat.getColor(activity, R.color.app_queren), -2) );
					}
					activity.codeSent = true;
				} else {
					if (activity.resendEnabled == true) {
						activity.nextButton.setText("下一步");
						activity.nextButton.setTextColor(Color.WHITE);
						activity.nextButton.setBackgroundDrawable( DrawableUtil.createRoundedBackground(DensityUtil.dp2px(20), ContextCompat.getColor(activity, R.color.app_queren_jia),  ContextCompat.getColor(activity, R.color.app_queren_jia), -2) );
					}
					activity.codeSent = false;
				}
			}
	}
}
