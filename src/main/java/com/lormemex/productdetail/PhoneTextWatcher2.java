/*
 * Watches the Denglushouji2 phone field and toggles the clear button. When the text differs from
 * activity.phone, it copies the text there and schedules message 99 on resendHandler after 50 ms.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher2 implements TextWatcher {
	final Denglushouji2 activity;
	
	PhoneTextWatcher2(Denglushouji2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The button needs more than one character: one digit keeps it hidden, two show it.
		if (activity.phoneInput.getText().toString().length()>1){
			activity.clearButton.setVisibility(View.VISIBLE);
		}else{
			activity.clearButton.setVisibility(View.INVISIBLE);
		}

		if (!activity.phone .equals( activity.phoneInput.getText().toString())) {
			activity.phone = activity.phoneInput.getText().toString();

			// Removing the pending message first means a quick run of keystrokes leaves only one
			// delayed message.
			activity. resendHandler.removeMessages(99);
			activity. resendHandler.sendEmptyMessageDelayed(99, 50);
		}
	}
	
	@Override public void afterTextChanged(Editable s) {}
}
