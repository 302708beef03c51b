/*
 * Keeps the login form in step with the password field. It shows or hides the clear button and
 * copies the new text into password, refreshing the login button only when the value has really
 * changed.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginPasswordWatcher implements TextWatcher {
    final Dengludenglu loginFormActivity;

    LoginPasswordWatcher(Dengludenglu loginFormActivity) {
        this.loginFormActivity = loginFormActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length must exceed 1, so a single character still leaves the clear button hidden.
        if (loginFormActivity.passwordInput.getText().toString().length() > 1) {
            loginFormActivity.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            loginFormActivity.clearPasswordButton.setVisibility(View.INVISIBLE);
        }
        // The equality check skips updateLoginButton when the callback fires without an actual
        // text change.
        if (!loginFormActivity.password.equals(loginFormActivity.passwordInput.getText().toString())) {
            loginFormActivity.password = loginFormActivity.passwordInput.getText().toString();
            loginFormActivity.updateLoginButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
