/*
 * Clears the password field on click and hides its clear button straight away rather than waiting
 * for a text-change callback.
 */
package com.lormemex.productdetail;

import android.view.View;

class LoginClearPasswordClickListener implements View.OnClickListener {
    final Dengludenglu loginFormActivity;

    LoginClearPasswordClickListener(Dengludenglu loginFormActivity) {
        this.loginFormActivity = loginFormActivity;
    }

    @Override
    public void onClick(View v) {
        loginFormActivity.passwordInput.setText("");
        loginFormActivity.clearPasswordButton.setVisibility(View.INVISIBLE);
    }
}
