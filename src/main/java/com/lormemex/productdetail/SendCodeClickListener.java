/*
 * Ignores clicks while resendEnabled is false. Otherwise it sends an SmsCodeRequest with first
 * argument 1 for activity.phone, and SendCodeCallback receives the reply.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.SmsCodeRequest;

class SendCodeClickListener implements View.OnClickListener {
	final Denglushouji2 activity;
	
	SendCodeClickListener(Denglushouji2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.resendEnabled == false) return;
		new SmsCodeRequest(1, activity.phone, new SendCodeCallback(this));
	}
}
