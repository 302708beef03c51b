/*
 * Closes the Denglushouji screen with result code 3 when the dialog from RegisterCheckCallback
 * calls onPageSelected.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.PageChangeListener2;

class RegisterDialogListener implements PageChangeListener2 {
	final RegisterCheckCallback registerCheck;
	
	RegisterDialogListener(RegisterCheckCallback registerCheck) {
		this.registerCheck = registerCheck;
	}
	
	@Override
	public void onPageSelected(int position) {
		// The result is set before finish so the caller sees 3.
		registerCheck.activity.setResult(3);registerCheck.activity. finish();
	}
	
	@Override public void onPageScrolled(int position) {}
}
