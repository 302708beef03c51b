/*
 * Receives the result of a password login from the form. On success it shows a toast and stores
 * the reply under zhucepeizhi/xixni. When the entered password equals 123456, it shows a
 * two-button prompt suggesting a new password; otherwise it returns result 2 and closes the form.
 * On failure it only shows the server's message near the password field.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.common.util.DensityUtil;
import com.lormemex.zsq.sharedialog.CountdownDialogManager;
import com.lormemex.zsq.net.account.LoginRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

class LoginSubmitCallback implements LoginRequest.LoginCallback {
    final LoginSubmitClickListener submitClickListener;

    LoginSubmitCallback(LoginSubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    @Override
    public void onSuccess(String message) {
        DensityUtil.showToast("登录成功", submitClickListener.loginFormActivity.passwordInput);
        // The reply is saved before any branching, so it is stored whichever path follows.
        PrefsUtil.saveString("zhucepeizhi", "xixni", message);
        if (submitClickListener.loginFormActivity.password.equals("123456")) {
            // The dialog is kept on the form, where LoginSubmitClickListener clears the reference
            // before each new request.
            submitClickListener.loginFormActivity.dialog = new CountdownDialogManager(submitClickListener.loginFormActivity);
            // LoginPasswordDialogCallback receives this callback and reaches the form through
            // submitClickListener.
            submitClickListener.loginFormActivity.dialog.open(1, new LoginPasswordDialogCallback(this));
            submitClickListener.loginFormActivity.dialog.setTitle("提示", 18, Color.parseColor("#000000"));
            submitClickListener.loginFormActivity.dialog.setContent("您的登录密码过于简单\n是否修改新密码？", 16, Color.parseColor("#000000"));
            // The two buttons read go change and change next time; their colours come from app
            // colour resources.
            submitClickListener.loginFormActivity.dialog.setOkButton("去修改", 14,
                    ContextCompat.getColor(submitClickListener.loginFormActivity.getApplication(), R.color.app_queren));
            submitClickListener.loginFormActivity.dialog.setCancelButton("下次修改", 14,
                    ContextCompat.getColor(submitClickListener.loginFormActivity.getApplication(), R.color.app_queren_jia));
            submitClickListener.loginFormActivity.dialog.setContentHeight(-2);
            submitClickListener.loginFormActivity.dialog.show(false);
        } else {
            submitClickListener.loginFormActivity.setResult(2);
            submitClickListener.loginFormActivity.finish();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        DensityUtil.showToast(errorMessage, submitClickListener.loginFormActivity.passwordInput);
    }
}
