/*
 * On click, hides the keyboard and the suggestion layout, which still keeps its space, and returns
 * the search input to a single line.
 */
package com.lormemex.productdetail;

import android.view.View;

class SousuoHideSuggestClickListener implements View.OnClickListener {
		final Sousuo owner;

		SousuoHideSuggestClickListener(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(final View v) {
			owner.hideKeyboard();
			owner.suggestLayout.setVisibility(View.INVISIBLE);
			owner.searchInput.setSingleLine(true);
		}
	}
