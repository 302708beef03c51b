/*
 * Closes the Denglushouji2 screen with result code 3 when the dialog from SendCodeCallback calls
 * onPageSelected.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.PageChangeListener2;

class SendCodeDialogListener  implements PageChangeListener2 {
	final SendCodeCallback sendCodeCallback;
	
	SendCodeDialogListener(SendCodeCallback sendCode) {
		this.sendCodeCallback = sendCode;
	}
	
	@Override
	public void onPageSelected(int position) {
		// The result is set before finish so the caller sees 3.
		sendCodeCallback.sendCode.activity.setResult(3); sendCodeCallback.sendCode.activity. finish();
	}
	
	@Override public void onPageScrolled(int position) {}
}
