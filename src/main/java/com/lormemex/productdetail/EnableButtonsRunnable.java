/*
 * When run, re-enables the search input and the more button of the search screen.
 */
package com.lormemex.productdetail;

class EnableButtonsRunnable implements Runnable {
		final Sousuo owner;

		EnableButtonsRunnable(final Sousuo owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			owner.searchInput.setEnabled(true);
			owner.moreButton.setEnabled(true);
		}
	}
