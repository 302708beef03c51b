/*
 * Text watcher on Dengluzuihou2 that mirrors codeInput into the owner's code field and asks
 * updateSubmitButton to re-evaluate whenever that text actually changes.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterAccountTextWatcher implements TextWatcher {
    final Dengluzuihou2 owner;
    RegisterAccountTextWatcher(Dengluzuihou2 owner) {
        this.owner=owner;
    }

    @Override
    public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int p3, int p4) {

        // Comparing with the stored code first means unchanged text, such as a repeated event,
        // does not trigger a refresh.
        if (!owner.code.equals(owner.codeInput.getText().toString())) {
            owner.code = owner.codeInput.getText().toString();
            owner.updateSubmitButton();

        }
    }

    @Override
    public void afterTextChanged(Editable p1) {

    }
}
