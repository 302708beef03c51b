/*
 * Tracks newPasswordInput on Xiugaimima: while it holds text, the submit state is re-checked and
 * the clear button clearNewPwd is shown; when it is empty, that button is hidden.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 第二个输入框文本变化监听
 */
class SecondFieldWatcher implements TextWatcher {

    private Xiugaimima activity;

    SecondFieldWatcher(Xiugaimima activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (activity.newPasswordInput.getText().toString().length() > 0) {
            activity.updateSubmitButton();
            activity.clearNewPwd.setVisibility(View.VISIBLE);
        } else {
            // 4 is View.INVISIBLE, so the button keeps its space; updateSubmitButton is called
            // only on the non-empty branch.
            activity.clearNewPwd.setVisibility(4);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
