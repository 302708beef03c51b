/*
 * Clears CountdownDialog's queued tick whenever the dialog is dismissed, including by back press
 * or outside touch, so the labels stop updating.
 */
package com.lormemex.zsq.sharedialog;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	final CountdownDialog owner;

	DialogDismissListener(CountdownDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		this.owner.handler.removeMessages(0);
	}
}
