/*
 * Empties the Denglushouji phone field on click and hides the clear button straight away.
 */
package com.lormemex.productdetail;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
	final Denglushouji activity;
	
	ClearTextClickListener(Denglushouji activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.phoneInput.setText("");
		activity.clearButton.setVisibility(View.INVISIBLE);
	}
}
