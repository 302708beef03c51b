/*
 * On click, empties the stored search history table, then removes its tag views and hides their
 * title so the screen matches the empty store.
 */
package com.lormemex.productdetail;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
		final Sousuo owner;

		ClearHistoryClickListener(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(final View v) {
			Sousuo.history.clearTable();
			owner.historyLayout.removeAllViews();
			owner.historyTitle.setVisibility(View.GONE);
		}
	}
