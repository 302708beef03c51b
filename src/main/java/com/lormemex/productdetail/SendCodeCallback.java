/*
 * Handles the reply to the SMS code request that SendCodeClickListener sends, and reaches
 * Denglushouji2 through that listener. An error that begins with the "not registered" message
 * opens a prompt dialog wired to SendCodeDialogListener. Any other error shows as a tip under the
 * phone field. On success it shows the returned text, restarts the 60-second resend countdown and
 * saves the phone under zhucepeizhi/shouji. It then starts Dengluduanxiindenglu with request code
 * 702, which comes back to the activity's result handling.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

class SendCodeCallback  implements SmsCodeRequest.SmsCodeCallback {
	final SendCodeClickListener sendCode;
	
	SendCodeCallback(SendCodeClickListener sendCode) {
		this.sendCode = sendCode;
	}
	
	@Override
	public void onError(String error) {
		if (error.startsWith("该手机号码未注册")) {
			sendCode.activity.dialog.open(0, new SendCodeDialogListener(this));
			sendCode.activity.dialog.setTitle("提示", 18,	0xff000000);
			sendCode.activity.dialog.setContent("该手机号码未注册", 16,	0xff000000);

			sendCode.activity.dialog.setOkButton("去注册", 14,	ContextCompat.getColor(sendCode.activity.getApplication(), R.color.app_queren));
			sendCode.activity.dialog.setCancelButton("取消", 14,		ContextCompat.getColor(sendCode.activity.getApplication(), R.color.app_queren_jia));

			sendCode.activity.dialog.setContentHeight(-2);
			sendCode.activity.dialog.show(false);
		} else {
			DensityUtil.showTip(error, sendCode.activity.phoneInput);
		}
	}
	
	@Override
	public void onSuccess(final String phone, String successCode) {
		DensityUtil.showTip(successCode, sendCode.activity.phoneInput);
		sendCode.activity.countdown = 60;
		// Dropping any pending 99 message before posting the 50 ms tick keeps a single countdown
		// chain.
		sendCode.activity.timerHandler.removeMessages(99);
		sendCode.activity.timerHandler.sendEmptyMessageDelayed(99, 50);
		PrefsUtil.saveString("zhucepeizhi","shouji",phone);
		Intent intent = new Intent(sendCode.activity, Dengluduanxiindenglu.class);
		sendCode.activity.startActivityForResult(intent, 702);
	}
}
