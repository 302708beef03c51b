/*
 * Dismisses the dialog, then passes the input field's text to the listener's onConfirm, turned
 * into a String by appending it to a StringBuilder.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class SearchDeleteClickListener implements View.OnClickListener {
	final MessageDialog owner;

	SearchDeleteClickListener(MessageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.dialog.dismiss();
		owner.listener.onConfirm((new StringBuilder()).append(owner.inputEdit.getText()).toString());
	}
}
