/*
 * Finishes the Denglushouji3 activity on click, without setting a result first.
 */
package com.lormemex.productdetail;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {
	final Denglushouji3 activity;
	
	CloseClickListener3(Denglushouji3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
