/*
 * Send-code click handler for Zhuxiao that requests an SMS code for owner.phone with type 1.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.SmsCodeRequest;

class SendCodeClickListener4 implements View.OnClickListener {
    final Zhuxiao owner;

    SendCodeClickListener4(Zhuxiao owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
		// canSend stays false while CountdownHandler3 is counting, so clicks during the countdown
		// send nothing.
		if(!this.owner.canSend){
			return;
		}
        new SmsCodeRequest(
								   1,
								   this.owner.phone, new SendCodeCallback3(this));
    }
}
