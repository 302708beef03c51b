/*
 * Finishes the search screen when the attached view is clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class SousuoBackClickListener implements View.OnClickListener {
		final Sousuo owner;

		SousuoBackClickListener(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(final View v) {
			owner.finish();
		}
	}
