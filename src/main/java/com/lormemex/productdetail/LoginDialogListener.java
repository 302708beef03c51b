/*
 * Closes the Denglushouji screen with result code 3 when the dialog from LoginCheckCallback calls
 * onPageSelected.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.PageChangeListener2;

class LoginDialogListener implements PageChangeListener2 {
	final LoginCheckCallback loginCheck;
	
	LoginDialogListener(LoginCheckCallback loginCheck) {
		this.loginCheck = loginCheck;
	}
	
	@Override
	public void onPageSelected(int position) {
		// The result is set before finish so the caller sees 3.
		loginCheck.activity.setResult(3); loginCheck.activity. finish();
	}
	
	@Override public void onPageScrolled(int position) {}
}
