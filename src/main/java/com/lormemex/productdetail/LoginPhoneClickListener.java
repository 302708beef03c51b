/*
 * Starts the Denglushouji2 screen for a result with request code 701, keeping it distinct from the
 * 702 request made by LoginForgotClickListener.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

class LoginPhoneClickListener implements View.OnClickListener {
    final Dengludenglu loginFormActivity;

    LoginPhoneClickListener(Dengludenglu loginFormActivity) {
        this.loginFormActivity = loginFormActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loginFormActivity, Denglushouji2.class);
        loginFormActivity.startActivityForResult(intent, 701);
    }
}
