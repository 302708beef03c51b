/*
 * Dismisses the dialog, then passes the input field's text to the listener's onSubmit, turned into
 * a String by appending it to a StringBuilder.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class SearchSubmitClickListener implements View.OnClickListener {
	final MessageDialog owner;

	SearchSubmitClickListener(MessageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.dialog.dismiss();
		owner.listener.onSubmit((new StringBuilder()).append(owner.inputEdit.getText()).toString());
	}
}
