/*
 * Confirm click handler for BottomListDialog that only dismisses the dialog and reports nothing to
 * any caller.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
	final BottomListDialog dialog;

	DismissClickListener2(BottomListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dialog.dismiss();
	}
}
