package com.lormemex.productdetail;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class SousuoTabSelectListener implements TabSelectListener {
		final Sousuo owner;

		SousuoTabSelectListener(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void onTabSelected(final int index) {
		}

		/**
		 * The page switch is done on unselect with the index given. pages must hold that index.
		 */
		@Override
		public void onTabUnselected(final int index) {
			owner.currentPage = index;
			owner.pages.get(owner.currentPage).refresh();
		}
	}
