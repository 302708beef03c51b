/*
 * Handles the server reply to the code-based login started by LoginWechatCallback. If info.ok is
 * true, it shows a success toast, stores data under zhucepeizhi/xixni and closes the login screen.
 * A refusal either sends the user to Dengluyaoqing2 or shows the server message. Unparseable JSON
 * shows a connection-failure toast.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.WechatLoginRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultCallback implements WechatLoginRequest.WechatLoginCallback {
    final LoginWechatCallback wechatCallback;

    LoginResultCallback(LoginWechatCallback wechatCallback) {
        this.wechatCallback = wechatCallback;
    }

    @Override
    public void onResult(String response) {
        wechatCallback.loginActivity.loadingDialog.dismiss();
        try {
            JSONObject resp = new JSONObject(response);
            // A missing info object or ok flag throws JSONException and lands in the failure
            // branch.
            if (resp.getJSONObject("info").getBoolean("ok")) {
                DensityUtil.showToast("登录成功");
                PrefsUtil.saveString("zhucepeizhi", "xixni", resp.getJSONObject("data").toString());
                wechatCallback.loginActivity.finish();
            } else {
                String msg = resp.getJSONObject("info").getString("message");
                // First-login replies are recognised by the message prefix 首次登陆 or by code 124;
                // either one starts Dengluyaoqing2 with request code 601.
                if (msg.startsWith("首次登陆") || resp.optInt("code") == 124) {
                    Intent intent = new Intent(wechatCallback.loginActivity, Dengluyaoqing2.class);
                    wechatCallback.loginActivity.startActivityForResult(intent, 601);
                } else {
                    DensityUtil.showToast(resp.getJSONObject("info").getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            wechatCallback.loginActivity.loadingDialog.dismiss();
            DensityUtil.showToast("登录失败服务器链接失败");
        }
    }
}
