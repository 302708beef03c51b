/*
 * Keeps the login form in step with the account field. It shows or hides the clear button and
 * copies the new text into account, refreshing the login button only when the value has really
 * changed.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginAccountWatcher implements TextWatcher {
    final Dengludenglu loginFormActivity;

    LoginAccountWatcher(Dengludenglu loginFormActivity) {
        this.loginFormActivity = loginFormActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length must exceed 1, so a single character still leaves the clear button hidden.
        if (loginFormActivity.accountInput.getText().toString().length() > 1) {
            loginFormActivity.clearAccountButton.setVisibility(View.VISIBLE);
        } else {
            loginFormActivity.clearAccountButton.setVisibility(View.INVISIBLE);
        }
        // The equality check skips updateLoginButton when the callback fires without an actual
        // text change.
        if (!loginFormActivity.account.equals(loginFormActivity.accountInput.getText().toString())) {
            loginFormActivity.account = loginFormActivity.accountInput.getText().toString();
            loginFormActivity.updateLoginButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
