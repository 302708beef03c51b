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
		 * The page loads again only when its keyword differs from the screen's, so the switch to
		 * 超级搜 when the screen opens sends no search with an empty keyword.
		 */
		@Override
		public void onTabUnselected(final int index) {
			owner.currentPage = index;
			owner.pages.get(owner.currentPage).checkKeywordChanged();
		}
	}
