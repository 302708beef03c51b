/*
 * Receives a ZXing Result for ShareDialog4. Its text, passed through QrCodeUtil.fixGbkString,
 * becomes scanResult, and any non-empty value makes the copy-text button visible.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.lormemex.zsqdlb.util.QrCodeUtil;
import com.google.zxing.Result;

class ZxingResultCallback implements com.yzq.zxinglibrary.c.d {
	final ShareDialog4 owner;

	ZxingResultCallback(ShareDialog4 owner)
	{
		this.owner = owner;
	}
	@Override
	public void a(Result result) {

		owner.scanResult = QrCodeUtil.fixGbkString(result.getText());
		if (owner.scanResult.length() > 0) {
			owner.copyTextView.setVisibility(View.VISIBLE);
		}

		return;

	}

	@Override
	public void a() {

	}
}
