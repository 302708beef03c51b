/*
 * Starts a search with the screen's current input when the attached view is clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class SousuoSearchClickListener implements View.OnClickListener {
		final Sousuo owner;

		SousuoSearchClickListener(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(final View v) {

			owner.search();
		}
	}
