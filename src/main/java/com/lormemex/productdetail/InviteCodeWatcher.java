/*
 * Debounces typing in the Dengluyaoqing invite field. Once the text is longer than five characters
 * and differs from lastQueriedCode, it records the text and posts message 99 to queryHandler with
 * an 800 ms delay.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;

class InviteCodeWatcher implements TextWatcher {
    final Dengluyaoqing owner;

    InviteCodeWatcher(Dengluyaoqing activity) {
        owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.inviteEditText.getText().toString().length() > 5) {
            if (!owner.lastQueriedCode.equals(owner.inviteEditText.getText().toString())) {
                owner.lastQueriedCode = owner.inviteEditText.getText().toString();
                // Removing the pending message first means only the last edit within 800 ms starts
                // a check.
                owner.queryHandler.removeMessages(99);
                owner.queryHandler.sendEmptyMessageDelayed(99, 800);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
