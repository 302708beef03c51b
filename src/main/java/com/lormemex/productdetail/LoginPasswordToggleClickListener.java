/*
 * Switches the password field between masked and plain text, swaps the eye icon to match, and then
 * flips passwordVisible.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zzb.R;

class LoginPasswordToggleClickListener implements View.OnClickListener {
    final Dengludenglu loginFormActivity;

    LoginPasswordToggleClickListener(Dengludenglu loginFormActivity) {
        this.loginFormActivity = loginFormActivity;
    }

    @Override
    public void onClick(View v) {
        if (loginFormActivity.passwordVisible) {
            loginFormActivity.togglePasswordButton.setImageResource(R.drawable.login_eyes_close);
            // 129 is the text class plus the password variation, which masks the characters.
            loginFormActivity.passwordInput.setInputType(129);
            // The cursor is placed after the last character so typing continues at the end.
            loginFormActivity.passwordInput.setSelection(loginFormActivity.passwordInput.length());
        } else {
            loginFormActivity.togglePasswordButton.setImageResource(R.drawable.login_eyes);
            // 144 is the text class plus the visible-password variation, which shows the
            // characters.
            loginFormActivity.passwordInput.setInputType(144);
            loginFormActivity.passwordInput.setSelection(loginFormActivity.passwordInput.length());
        }
        loginFormActivity.passwordVisible = !loginFormActivity.passwordVisible;
    }
}
