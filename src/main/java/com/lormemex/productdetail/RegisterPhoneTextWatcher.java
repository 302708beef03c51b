/*
 * Text watcher on Dengluzuihou2 that reads passwordInput on each change, shows clearPassword only
 * when the field holds more than one character, and stores the text in newPassword for
 * updateSubmitButton.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterPhoneTextWatcher implements TextWatcher {
    final Dengluzuihou2 owner;
    RegisterPhoneTextWatcher(Dengluzuihou2 owner) {
        this.owner=owner;
    }

    @Override
    public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int p3, int p4) {
        if (owner.passwordInput.getText().toString().length() > 1) {
            owner.clearPassword.setVisibility(View.VISIBLE);
        } else {
            owner.clearPassword.setVisibility(View.INVISIBLE);
        }
        // RegisterSubmitClickListener reads newPassword as pwd on the full registration path, so
        // it must track the field; unchanged text skips the refresh.
        if (!owner.newPassword.equals(owner.passwordInput.getText().toString())) {
            owner.newPassword = owner.passwordInput.getText().toString();
            owner.updateSubmitButton();

        }
    }

    @Override
    public void afterTextChanged(Editable p1) {

    }
}
