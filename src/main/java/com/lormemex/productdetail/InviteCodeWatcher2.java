/*
 * Debounces typing in the Dengluyaoqing2 invite field. Once the text is longer than five
 * characters and differs from pendingText, it records the text and posts message 99 to
 * timeoutHandler with an 800 ms delay.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 监控微信邀请码变化
 */
class InviteCodeWatcher2 implements TextWatcher {
    final Dengluyaoqing2 owner;

    InviteCodeWatcher2(Dengluyaoqing2 activity) {
        owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.inviteEditText.getText().toString().length() > 5) {
            if (!owner.pendingText.equals(owner.inviteEditText.getText().toString())) {
                owner.pendingText = owner.inviteEditText.getText().toString();
                // Dropping the earlier message restarts the delay, so quick typing leads to a
                // single check.
                owner.timeoutHandler.removeMessages(99);
                owner.timeoutHandler.sendEmptyMessageDelayed(99, 800);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
