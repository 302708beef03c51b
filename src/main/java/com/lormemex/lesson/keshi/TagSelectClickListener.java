/*
 * Click handler for filter buttons. It copies the clicked button's value and extraValue into the
 * owner, reports the label to a set callback, and then refreshes the owner's selection display.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class TagSelectClickListener implements View.OnClickListener {
	final Oku9009u62e9u5c3au7801 owner;

	TagSelectClickListener(Oku9009u62e9u5c3au7801 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// A view that is not an XOkxiaoanniu fails the cast; the exception is printed, and
		// updateSelection still runs with the old values.
		try {
			XOkxiaoanniu filterbuttonview = (XOkxiaoanniu) view;
			owner.selectedValue = filterbuttonview.value;
			owner.selectedExtra = filterbuttonview.extraValue;
			if (owner.callback != null) {
				owner.callback.onTagSelected(filterbuttonview.label);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.updateSelection();
	}
}
