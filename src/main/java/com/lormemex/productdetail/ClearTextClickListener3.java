/*
 * Empties the Denglushouji3 phone field on click and hides the clear button straight away.
 */
package com.lormemex.productdetail;

import android.view.View;

class ClearTextClickListener3 implements View.OnClickListener {
	final Denglushouji3 activity;
	
	ClearTextClickListener3(Denglushouji3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.phoneInput.setText("");
		activity.clearButton.setVisibility(View.INVISIBLE);
	}
}
