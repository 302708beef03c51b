/*
 * Click handler that only dismisses the dialog held by its ShareDialog4.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class CancelClickListener5 implements View.OnClickListener {
	final ShareDialog4 owner;

	CancelClickListener5(ShareDialog4 owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		owner.dialog.dismiss();

	}
}
