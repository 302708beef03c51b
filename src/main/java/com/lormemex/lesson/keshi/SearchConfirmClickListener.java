/*
 * Click handler on the dialog with two modes. When a price layout exists, it clears both price
 * fields and leaves the dialog open. Otherwise it dismisses the dialog and passes the input text
 * to the listener's onCancel.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class SearchConfirmClickListener implements View.OnClickListener {
	final MessageDialog owner;

	SearchConfirmClickListener(MessageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.priceLayout != null) {
			owner.minPriceEdit.setText("");
			owner.maxPriceEdit.setText("");
			return;
		}
		owner.dialog.dismiss();
		owner.listener.onCancel((new StringBuilder()).append(owner.inputEdit.getText()).toString());
	}
}
