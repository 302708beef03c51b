/*
 * Ignores clicks while readyFlag is false. Otherwise it sends an SmsCodeRequest with first
 * argument 2 for activity.unusedText, and WechatBindCallback receives the reply.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.SmsCodeRequest;

class SmsLoginClickListener2 implements View.OnClickListener {
	final Denglushouji3 activity;
	
	SmsLoginClickListener2(Denglushouji3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.readyFlag == false) return;
		new SmsCodeRequest(2, activity.unusedText, new WechatBindCallback(this));
	}
}
