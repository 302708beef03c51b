/*
 * Closes the owning Shenjiage screen when the attached view is clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class ShenjiageCloseClickListener implements View.OnClickListener {
		final Shenjiage owner;

		ShenjiageCloseClickListener(final Shenjiage owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(final View v) {
			owner.finish();
		}
	}
