/*
 * Watches the confirm-password field on Dengluzuihou. It shows the clear button while the text is
 * longer than one character, and when the text has changed it stores it in confirmPassword and
 * recomputes the submit button.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneWatcher implements TextWatcher {
    final Dengluzuihou owner;

    PhoneWatcher(Dengluzuihou activity) {
        owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 设置隐藏
        if (owner.confirmPasswordInput.getText().toString().length() > 1) {
            // Example: one character keeps the button invisible, and two characters make it
            // visible.
            owner.clearConfirmPassword.setVisibility(View.VISIBLE);
        } else {
            owner.clearConfirmPassword.setVisibility(View.INVISIBLE);
        }

        // The equality check skips updateSubmitButton when the callback fires with unchanged text.
        if (!owner.confirmPassword.equals(owner.confirmPasswordInput.getText().toString())) {
            owner.confirmPassword = owner.confirmPasswordInput.getText().toString();
            owner.updateSubmitButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
