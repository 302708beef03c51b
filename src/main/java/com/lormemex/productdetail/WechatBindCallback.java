/*
 * Handles the reply to the SMS code request made for Denglushouji3. An error that begins with the
 * "registered and bound" message opens a prompt through dialogHelper, wired to BindDialogListener.
 * Any other error shows as a tip under the phone field. On success the result is parsed as JSON:
 * info.message is toasted, the 60-second countdown restarts, the phone is saved and the code field
 * picks the next screen.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

class WechatBindCallback implements SmsCodeRequest.SmsCodeCallback {
	final SmsLoginClickListener2 smsLogin;
	
	WechatBindCallback(SmsLoginClickListener2 smsLogin) {
		this.smsLogin = smsLogin;
	}
	
	@Override
	public void onError(String error) {
		if (error.startsWith("该手机号已经注册并绑定微信号了")) {
			smsLogin.activity.dialogHelper.open(0, new BindDialogListener(this));
			smsLogin.activity.dialogHelper.setTitle("提示", 18,	0xff000000);
			smsLogin.activity.dialogHelper.setContent("该手机号码已注册", 16,	0xff000000);

			smsLogin.activity.dialogHelper.setOkButton("去登录", 14,	ContextCompat.getColor(smsLogin.activity.getApplication(), R.color.app_queren));
			smsLogin.activity.dialogHelper.setCancelButton("取消", 14,		ContextCompat.getColor(smsLogin.activity.getApplication(), R.color.app_queren_jia));

			smsLogin.activity.dialogHelper.setContentHeight(-2);
			smsLogin.activity.dialogHelper.show(false);
		} else {
			DensityUtil.showTip(error, smsLogin.activity.phoneInput);
		}
	}
	
	@Override
	public void onSuccess(final String phone, String result) {
		try {
			JSONObject json = new JSONObject(result);
			String info = json.getJSONObject("info").getString("message");
			DensityUtil.showToast(info);

			smsLogin.activity.countdownSeconds = 60;
			smsLogin.activity.resendHandler.removeMessages(99);
			smsLogin.activity.resendHandler.sendEmptyMessageDelayed(99, 50);
			PrefsUtil.saveString("zhucepeizhi", "shouji", phone);
			int mode = json.getInt("code");
			// A code of 200 becomes 112, so 111, 112 or 200 open Dengluzuihou2 with that value as
			// leixng. For example, 200 sends 112, while 300 opens nothing.
			if (mode == 200) mode = 112;
			if (mode == 111 || mode == 112) {
				Intent intent = new Intent(smsLogin.activity, Dengluzuihou2.class);
				intent.putExtra("leixng", mode);
				smsLogin.activity.startActivityForResult(intent, 603);
			}
		} catch (JSONException e) {
			// If info.message is missing, nothing happens. If code is missing, the countdown and
			// save have already run and only the navigation is skipped.
			e.printStackTrace();
		}
	}
}
