/*
 * Copies the code field of Dengluzuihou into owner.code whenever its text changes and asks
 * updateSubmitButton to re-evaluate; the update is skipped when the text equals the stored code.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneWatcher2 implements TextWatcher {
    final Dengluzuihou owner;

    PhoneWatcher2(Dengluzuihou activity) {
        owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!owner.code.equals(owner.codeInput.getText().toString())) {
            owner.code = owner.codeInput.getText().toString();
            owner.updateSubmitButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
