/*
 * Cancel click handler for CountdownDialog: taps are ignored while cancelCountdown is positive;
 * after that it dismisses and reports onPageScrolled with the dialog's request code.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
	final CountdownDialog owner;

	CancelClickListener2(CountdownDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (this.owner.cancelCountdown <= 0) {
			this.owner.dialog.dismiss();
			this.owner.callback.onPageScrolled(this.owner.requestCode);
		}
	}
}
