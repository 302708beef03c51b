/*
 * Click handler that shows a toast and dismisses the ShareDialog4's dialog; the listener itself
 * writes nothing to the clipboard.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.common.util.DensityUtil;

class CopiedClickListener implements View.OnClickListener {
	final ShareDialog4 owner;

	CopiedClickListener(ShareDialog4 owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		DensityUtil.showToast("已复制");

		owner.dialog.dismiss();

	}
}
