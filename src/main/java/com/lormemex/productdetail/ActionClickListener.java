/*
 * Forwards each click on the attached view to the owning activity's onCouponClick.
 */
package com.lormemex.productdetail;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
		final Activitycjbkxq owner;

		ActionClickListener(final Activitycjbkxq owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(final View v) {
			owner.onCouponClick();
		}
	}
