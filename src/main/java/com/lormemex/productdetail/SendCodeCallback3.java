/*
 * Reply handler for the Zhuxiao verification-code request: an error toasts its message, and
 * success toasts the data string and starts a fresh 60-second countdown.
 */
package com.lormemex.productdetail;

import android.widget.Toast;

import com.lormemex.zsq.net.account.SmsCodeRequest;

class SendCodeCallback3 implements SmsCodeRequest.SmsCodeCallback {
    final SendCodeClickListener4 owner;

    SendCodeCallback3(SendCodeClickListener4 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
		
		Toast.makeText(this.owner.owner.getApplication(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String message, String data) {
		Toast.makeText(this.owner.owner.getApplication(), data, Toast.LENGTH_LONG).show();
		this.owner.owner.countdown = 60;
		// Dropping any queued message 99 first keeps a single countdown chain, and the immediate
		// send makes CountdownHandler3 show 59秒 at once.
		this.owner.owner.countdownHandler.removeMessages(99);
		this.owner.owner.countdownHandler.sendEmptyMessage(99);
    }
}
