/*
 * Click handler that closes the Activityssfqb passed to its constructor by calling finish.
 */
package com.lormemex.productdetail;

import android.view.View;

class SsfqbCloseListener implements View.OnClickListener {
	final Activityssfqb activity;
	
	SsfqbCloseListener(Activityssfqb activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
