/*
 * Runnable that turns searchInput and searchButton back on for KbSousuo when run.
 */
package com.lormemex.productdetail;

class SearchEnableRunnable implements Runnable {
	final KbSousuo owner;
	SearchEnableRunnable(KbSousuo owner) {
		this.owner=owner;
	}

	@Override
	public void run() {
		owner.searchInput.setEnabled(true);
		owner.searchButton.setEnabled(true);
	}
}
