/*
 * Per-second tick for CountdownDialog. Each message lowers both counters by one and floors them at
 * zero. It then rewrites the button labels with the remaining count, and it posts itself again one
 * second later while either counter is still positive.
 */
package com.lormemex.zsq.sharedialog;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final CountdownDialog owner;

	CountdownHandler(CountdownDialog owner) {
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message message) {
		super.dispatchMessage(message);
		// Both counters drop together, even one already at 0, which the floor below undoes; e.g.
		// cancel 0 and ok 2 become 0 and 1.
		this.owner.cancelCountdown--;
		this.owner.okCountdown--;
		if (this.owner.okCountdown <= 0) {
			this.owner.okCountdown = 0;
		}

		if (this.owner.cancelCountdown <= 0) {
			this.owner.cancelCountdown = 0;
		}

		if (this.owner.cancelCountdown > 0) {
			this.owner.cancelButton
					.setText((CharSequence) (this.owner.cancelText + "(" + this.owner.cancelCountdown + ")"));
		} else {
			this.owner.cancelButton.setText((CharSequence) this.owner.cancelText);
		}

		if (this.owner.okCountdown > 0) {
			this.owner.okButton.setText((CharSequence) (this.owner.okText + "(" + this.owner.okCountdown + ")"));
		} else {
			this.owner.okButton.setText((CharSequence) this.owner.okText);
		}

		if (this.owner.cancelCountdown > 0 || this.owner.okCountdown > 0) {
			// Removing before re-posting keeps at most one tick queued.
			this.owner.handler.removeMessages(0);
			this.owner.handler.sendEmptyMessageDelayed(0, 1000L);
		} else {
			this.owner.handler.removeMessages(0);
		}

	}
}
