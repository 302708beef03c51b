/*
 * Click handler for the scanned-text button: it offers owner.scanResult to
 * TradeLauncher.openInBrowser, and only when that returns false it shows a toast and copies the
 * text instead. The dialog closes in both cases.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;
import com.common.util.DensityUtil;

class CopyClickListener3 implements View.OnClickListener {
	final ShareDialog4 owner;

	CopyClickListener3(ShareDialog4 owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		if (!TradeLauncher.openInBrowser(owner.context, owner.scanResult)) {
			DensityUtil.showToast("已复制");
			DensityUtil.copyText(owner.scanResult);
		}
		owner.dialog.dismiss();

	}
}
