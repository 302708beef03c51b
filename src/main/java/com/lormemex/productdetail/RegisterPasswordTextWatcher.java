/*
 * Text watcher on Dengluzuihou2 that reads confirmPasswordInput on each change, toggles
 * clearConfirmPassword by length, and copies the text into confirmPassword so updateSubmitButton
 * can re-check the form.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterPasswordTextWatcher implements TextWatcher {
    final Dengluzuihou2 owner;
    RegisterPasswordTextWatcher(Dengluzuihou2 owner) {
        this.owner=owner;
    }

    @Override
    public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int p3, int p4) {

        // Length must exceed one: a single character keeps the clear button hidden, two characters
        // make it visible.
        if (owner.confirmPasswordInput.getText().toString().length() > 1) {
            owner.clearConfirmPassword.setVisibility(View.VISIBLE);
        } else {
            owner.clearConfirmPassword.setVisibility(View.INVISIBLE);
        }
        // The copy and the refresh run only when the text differs from the stored confirmPassword.
        if (!owner.confirmPassword.equals(owner.confirmPasswordInput.getText().toString())) {

            owner.confirmPassword = owner.confirmPasswordInput.getText().toString();
            owner.updateSubmitButton();
        }

    }

    @Override
    public void afterTextChanged(Editable p1) {

    }
}
