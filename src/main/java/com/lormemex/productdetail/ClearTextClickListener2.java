/*
 * Empties the Denglushouji2 phone field on click and hides the clear button straight away.
 */
package com.lormemex.productdetail;

import android.view.View;

class ClearTextClickListener2 implements View.OnClickListener {
	final Denglushouji2 activity;
	
	ClearTextClickListener2(Denglushouji2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.phoneInput.setText("");
		activity.clearButton.setVisibility(View.INVISIBLE);
	}
}
