/*
 * Click handler that only calls showSecond on the owner's tab bar.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class TabSecondClickListener implements View.OnClickListener {
	final Leitab owner;

	TabSecondClickListener(Leitab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.tabBar.showSecond();
	}
}
