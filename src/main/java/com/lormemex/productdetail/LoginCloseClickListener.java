/*
 * Finishes the Denglu login activity when its close control is clicked, leaving any result as it
 * stands.
 */
package com.lormemex.productdetail;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
    final Denglu loginActivity;

    LoginCloseClickListener(Denglu loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.finish();
    }
}
