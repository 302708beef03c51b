/*
 * Ignores clicks while resendEnabled is false. Otherwise it requests an SMS code when mode is 101,
 * or else verifies the entered code.
 */
package com.lormemex.productdetail;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final Denglushouji activity;
	
	NextClickListener(Denglushouji activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.resendEnabled == false) return;
		if (activity.mode == 101) {
			activity.requestSmsCode();
		} else {
			activity.verifyCode();
		}
	}
}
