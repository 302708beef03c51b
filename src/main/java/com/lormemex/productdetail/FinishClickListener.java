/*
 * Click handler that closes the Activitycjbk passed to its constructor by calling its finish
 * method.
 */
package com.lormemex.productdetail;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final Activitycjbk activity;
	
	FinishClickListener(Activitycjbk activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
