/*
 * Closes the search bar on KbSousuo by starting hideAnimation, hiding the bar, notifying
 * onSearchClosed and returning searchInput to single-line mode.
 */
package com.lormemex.productdetail;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
	final KbSousuo owner;
	SearchCloseClickListener(KbSousuo owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View p1) {
		owner.searchBar.startAnimation(owner.hideAnimation);
		owner.searchBar.setVisibility(View.GONE);
		owner.onSearchClosed();
		owner.searchInput.setSingleLine(true);
	}
}
