/*
 * Handles the reply to an SmsCodeRequest made for Denglushouji. An error that begins with the "not
 * registered" message opens a prompt dialog, with first argument 1, wired to
 * RegisterDialogListener. Any other error shows as a tip under the phone field. On success it
 * shows the message, restarts the resend countdown and stores the phone under zhucepeizhi/shouji.
 * It then opens Dengluzuihou with request code 603 and passes activity.mode as the wangji extra.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

class RegisterCheckCallback implements SmsCodeRequest.SmsCodeCallback {
	final Denglushouji activity;
	
	RegisterCheckCallback(Denglushouji activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(String error) {
		if (error.startsWith("该手机号码未注册")) {
			activity.dialog.open(1, new RegisterDialogListener(this));
			activity.dialog.setTitle("提示", 18,	0xff000000);
			activity.dialog.setContent("该手机号码未注册", 16,	0xff000000);

			activity.dialog.setOkButton("去注册", 14,	ContextCompat.getColor(activity.getApplication(), R.color.app_queren));
			activity.dialog.setCancelButton("取消", 14,		ContextCompat.getColor(activity.getApplication(), R.color.app_queren_jia));

			activity.dialog.setContentHeight(-2);
			activity.dialog.show(false);
		} else {
			DensityUtil.showTip(error, activity.phoneInput);
		}
	}
	
	@Override
	public void onSuccess(final String phone, String message) {
		DensityUtil.showTip(message, activity.phoneInput);

		// Setting 60 and posting the first tick after 50 ms lets the timer handler show 59 almost
		// at once. Clearing any pending 99 message first keeps only one tick in the queue.
		activity.countdown = 60;
		activity.timerHandler.removeMessages(99);
		activity.timerHandler.sendEmptyMessageDelayed(99, 50);
		PrefsUtil.saveString("zhucepeizhi", "shouji", phone);
		Intent intent = new Intent(activity, Dengluzuihou.class);
		intent.putExtra("wangji", activity.mode);
		activity.startActivityForResult(intent, 603);
	}
}
