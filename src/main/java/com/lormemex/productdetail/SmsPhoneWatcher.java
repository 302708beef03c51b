/*
 * Copies the code field's text into the field named phone and refreshes the confirm button, but
 * only when the text differs from the stored value, so repeated callbacks with the same text do no
 * work.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;

class SmsPhoneWatcher implements TextWatcher {
    final Dengluduanxiindenglu smsLoginActivity;

    SmsPhoneWatcher(Dengluduanxiindenglu smsLoginActivity) {
        this.smsLoginActivity = smsLoginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!smsLoginActivity.phone.equals(smsLoginActivity.codeInput.getText().toString())) {
            smsLoginActivity.phone = smsLoginActivity.codeInput.getText().toString();
            smsLoginActivity.updateConfirmButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
