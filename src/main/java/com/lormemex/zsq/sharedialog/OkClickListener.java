/*
 * Ok click handler for CountdownDialog: clicks do nothing while okCountdown is positive; once it
 * reaches 0, the handler dismisses and reports onPageSelected with the request code.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final CountdownDialog owner;

	OkClickListener(CountdownDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (this.owner.okCountdown <= 0) {
			this.owner.dialog.dismiss();
			this.owner.callback.onPageSelected(this.owner.requestCode);
		}
	}
}
