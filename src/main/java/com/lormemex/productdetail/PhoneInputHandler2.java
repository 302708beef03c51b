/*
 * Restyles the Denglushouji2 next button from the length of activity.phone on every dispatched
 * message. Exactly 11 characters gives the app_queren colour and sets codeSent; any other length
 * gives app_queren_jia and clears codeSent. The button is touched only while resendEnabled is
 * true, so a running countdown label stays as it is. The flag is still updated, and the countdown
 * handler reads it when it finishes.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.common.util.DensityUtil;
import com.lormemex.zzb.R;

class PhoneInputHandler2 extends Handler {
	final Denglushouji2 activity;
	
	PhoneInputHandler2(Denglushouji2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		// The base dispatch runs first, and the restyle below runs for every message whatever its
		// what value.
		super.dispatchMessage(msg);
		
		if (activity.phone.length() == 11) { // a complete 11-digit phone number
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
