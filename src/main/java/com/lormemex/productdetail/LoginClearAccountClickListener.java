/*
 * Clears the account field on click and hides its clear button straight away rather than waiting
 * for a text-change callback.
 */
package com.lormemex.productdetail;

import android.view.View;

class LoginClearAccountClickListener implements View.OnClickListener {
    final Dengludenglu loginFormActivity;

    LoginClearAccountClickListener(Dengludenglu loginFormActivity) {
        this.loginFormActivity = loginFormActivity;
    }

    @Override
    public void onClick(View v) {
        loginFormActivity.accountInput.setText("");
        loginFormActivity.clearAccountButton.setVisibility(View.INVISIBLE);
    }
}
