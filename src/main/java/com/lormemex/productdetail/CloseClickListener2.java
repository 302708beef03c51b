/*
 * Finishes the Denglushouji activity on click, without setting a result first.
 */
package com.lormemex.productdetail;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final Denglushouji activity;
	
	CloseClickListener2(Denglushouji activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
