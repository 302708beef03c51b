/*
 * Click handler that only calls showFourth on the owner's tab bar.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class TabFourthClickListener implements View.OnClickListener {
	final Leitab owner;

	TabFourthClickListener(Leitab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.tabBar.showFourth();
	}
}
