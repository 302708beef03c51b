/*
 * On click, plays showAnim on the empty mask and hides it, clears the current page, and returns
 * the search input to a single line.
 */
package com.lormemex.productdetail;

import android.view.View;

class CollapseClickListener implements View.OnClickListener {
		final Sousuo owner;

		CollapseClickListener(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(final View v) {
			owner.emptyMask.startAnimation(owner.showAnim);
			owner.emptyMask.setVisibility(View.GONE);
			owner.clearCurrentPage();
			owner.searchInput.setSingleLine(true);
		}
	}
