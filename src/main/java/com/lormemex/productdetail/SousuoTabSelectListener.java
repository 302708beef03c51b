package com.lormemex.productdetail;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class SousuoTabSelectListener implements TabSelectListener {
		final Sousuo owner;

		SousuoTabSelectListener(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void onTabReselect(final int index) {
		}

		/**
		 * The page switch is done on select with the index given. pages must hold that index.
		 * The page loads again only when its keyword differs from the screen's, so the switch to
		 * 超级搜 when the screen opens sends no search with an empty keyword.
		 */
		@Override
		public void onTabSelect(final int index) {
			owner.currentPage = index;
			owner.pages.get(owner.currentPage).checkKeywordChanged();
		}
	}
