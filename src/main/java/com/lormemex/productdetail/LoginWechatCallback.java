/*
 * Bridges the third-party login step to the app server. On success it shows the loading dialog,
 * saves the code in two places and sends it with WechatLoginRequest, whose reply goes to
 * LoginResultCallback. On error it closes the dialog and shows a toast.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.WeChatLogin;
import com.lormemex.zsq.net.account.WechatLoginRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

class LoginWechatCallback implements WeChatLogin.LoginCallback {
    final Denglu loginActivity;

    LoginWechatCallback(Denglu loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onLoginSuccess(String code) {
        loginActivity.loadingDialog.show();
        Dengluyaoqing2.saveWeChatCode(code);
        PrefsUtil.saveString("zhucepeizhi", "wxdl", code);
        new WechatLoginRequest(code, new LoginResultCallback(this));
    }

    @Override
    public void onLoginError(int code) {
        loginActivity.loadingDialog.dismiss();
        // Code -99 gets its own install prompt; any other code is appended to 登录失败.
        if (code == -99) {
            DensityUtil.showToast("请先安装微信");
        } else {
            DensityUtil.showToast("登录失败" + code);
        }
    }
}
