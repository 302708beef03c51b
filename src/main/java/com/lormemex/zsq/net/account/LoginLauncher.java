package com.lormemex.zsq.net.account;

import android.content.Context;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/**
 * Starts the Taobao (Baichuan) authorization. The server answers code 122 when the account still lacks it;
 * the callers only construct this object, so the constructor opens the sign-in at once.
 */
public class LoginLauncher implements AlibcLoginCallback {
    final Context context;

    public LoginLauncher(Context context) {
        this.context = context;
        AlibcLogin.getInstance().showLogin(this);
    }

    @Override
    public void onSuccess(int loginResult, String openId, String userNick) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
