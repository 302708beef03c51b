/*
 * Click handler that only finishes the owning Taobaodizhixuanze, leaving any saved area untouched.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final Taobaodizhixuanze owner;

	BackClickListener(Taobaodizhixuanze owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.finish();
	}
}
