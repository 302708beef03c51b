/*
 * Opens the Denglushouji screen with extra wangji set to 101 and request code 702, which keeps its
 * result apart from the 701 request used by LoginPhoneClickListener.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

class LoginForgotClickListener implements View.OnClickListener {
    final Dengludenglu loginFormActivity;

    LoginForgotClickListener(Dengludenglu loginFormActivity) {
        this.loginFormActivity = loginFormActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loginFormActivity, Denglushouji.class);
        intent.putExtra("wangji", 101);
        loginFormActivity.startActivityForResult(intent, 702);
    }
}
