/*
 * Click handler that only calls showFirst on the owner's tab bar.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class TabFirstClickListener implements View.OnClickListener {
	final Leitab owner;

	TabFirstClickListener(Leitab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.tabBar.showFirst();
	}
}
