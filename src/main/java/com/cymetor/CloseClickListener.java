/*
 * Close-button listener that finishes the okXiazai activity passed in.
 */
package com.cymetor;

import android.view.View;

/**
 * 关闭按钮点击监听
 */
class CloseClickListener implements View.OnClickListener {
	final okXiazai activity;
	CloseClickListener(okXiazai activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
