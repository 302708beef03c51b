/*
 * Click handler that closes the Activitypinpai passed to its constructor by calling finish.
 */
package com.lormemex.productdetail;

import android.view.View;

class PinpaiCloseListener implements View.OnClickListener {
	final Activitypinpai activity;

	PinpaiCloseListener(Activitypinpai activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
