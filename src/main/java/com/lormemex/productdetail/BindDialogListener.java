/*
 * Closes the Denglushouji3 screen with result code 3 when the dialog calls onPageSelected; scroll
 * callbacks do nothing.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.sharedialog.PageChangeListener2;

class BindDialogListener  implements PageChangeListener2 {
	final WechatBindCallback bindCallback;
	
	BindDialogListener(WechatBindCallback bindCallback) {
		this.bindCallback = bindCallback;
	}
	
	@Override
	public void onPageSelected(int position) {
		// The result is set before finish so the caller receives 3.
		bindCallback.smsLogin.activity.setResult(3); bindCallback.smsLogin.activity. finish();
	}
	
	@Override public void onPageScrolled(int position) {}
}
