/*
 * On click, rebuilds the search history display and then brings up the soft keyboard.
 */
package com.lormemex.productdetail;

import android.view.View;

class ResetSearchClickListener implements View.OnClickListener {
		final Sousuo owner;

		ResetSearchClickListener(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(final View v) {
			owner.refreshHistory();
			owner.showKeyboard();
		}
	}
