/*
 * Finishes the Denglushouji2 activity on click, without setting a result first.
 */
package com.lormemex.productdetail;

import android.view.View;

class CloseClickListener22 implements View.OnClickListener {
	final Denglushouji2 activity;
	
	CloseClickListener22(Denglushouji2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
