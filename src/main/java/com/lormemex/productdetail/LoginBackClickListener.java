/*
 * Closes the login form on a back-button click by finishing its activity; no result code is set
 * here.
 */
package com.lormemex.productdetail;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
    final Dengludenglu loginFormActivity;

    LoginBackClickListener(Dengludenglu loginFormActivity) {
        this.loginFormActivity = loginFormActivity;
    }

    @Override
    public void onClick(View v) {
        loginFormActivity.finish();
    }
}
