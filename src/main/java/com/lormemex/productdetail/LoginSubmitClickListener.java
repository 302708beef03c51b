/*
 * Starts a password login with the form's current account and password, but only while
 * loginEnabled is set; the result comes back to a new LoginSubmitCallback.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.LoginRequest;

class LoginSubmitClickListener implements View.OnClickListener {
    final Dengludenglu loginFormActivity;

    LoginSubmitClickListener(Dengludenglu loginFormActivity) {
        this.loginFormActivity = loginFormActivity;
    }

    @Override
    public void onClick(View v) {
        if (loginFormActivity.loginEnabled) {
            // The previous prompt dialog reference is dropped before the new attempt.
            loginFormActivity.dialog = null;
            new LoginRequest(loginFormActivity.account, loginFormActivity.password, new LoginSubmitCallback(this));
        }
    }
}
