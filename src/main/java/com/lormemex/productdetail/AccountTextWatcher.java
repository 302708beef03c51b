/*
 * Keeps Wodetixian.phoneNumber equal to the text of codeInput, and each time that text really
 * changes it asks the activity to re-check whether the bind submit button may be enabled.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 账户输入框文本变化监听
 */
class AccountTextWatcher implements TextWatcher {

    private Wodetixian activity;

    AccountTextWatcher(Wodetixian activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Comparing first means refreshBindSubmitButton runs only when the text differs from the
        // stored value, not on every callback.
        if (!activity.phoneNumber.equals(activity.codeInput.getText().toString())) {
            activity.phoneNumber = activity.codeInput.getText().toString();
            // 刷新绑定提交按钮的可用性
            activity.refreshBindSubmitButton();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
