/*
 * Starts a WeChat authorization request through the Open SDK and reports the outcome to a
 * LoginCallback. startLogin stores this instance's handler in WXEntryActivity.fanhuiHandler before
 * sending the request. Results arrive through onLoginCode or notifyResult, which forward to the
 * callback.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zzb.wxapi.WXEntryActivity;
import android.content.Context;
import android.os.Handler;

import com.lormemex.productdetail.Liulanqi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLogin  {


	public IWXAPI api;

	Handler handler = new WeChatLoginHandler(this);
	Context context;
	LoginCallback callback;

	public WeChatLogin(Context context, LoginCallback call) {
		this.context = context;
		this.callback = call;
		this.api = WXAPIFactory.createWXAPI(context, "", true);
		this.api.registerApp("");
	}

	public void startLogin() {
		// The request is sent only when the WeChat package is installed.
		if (Liulanqi.isAppInstalled("com.tencent.mm")) {
			WXEntryActivity.fanhuiHandler = handler;
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			api.sendReq(req);
		} else {
			// The missing-app case is reported as error code -99 through the same path as other
			// login errors.
			notifyResult(-99);
		}


	}
	/**
	 * Hands the received code to the callback unchanged.
	 */
	public void onLoginCode(String result){
		callback.onLoginSuccess(result);
	}


	public void notifyResult(int errCode) {
		callback.onLoginError(errCode);
	}

	public interface LoginCallback {
		void onLoginError(int errCode);

		void onLoginSuccess(String code);
	}
}
