/*
 * Click handler that closes the Activitymrbj passed to its constructor by calling finish.
 */
package com.lormemex.productdetail;

import android.view.View;

class MrbjCloseListener implements View.OnClickListener {
	final Activitymrbj activity;
	
	MrbjCloseListener(Activitymrbj activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
