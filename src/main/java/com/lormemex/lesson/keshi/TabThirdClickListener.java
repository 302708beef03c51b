/*
 * Click handler that only calls showThird on the owner's tab bar.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class TabThirdClickListener implements View.OnClickListener {
	final Leitab owner;

	TabThirdClickListener(Leitab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.tabBar.showThird();
	}
}
