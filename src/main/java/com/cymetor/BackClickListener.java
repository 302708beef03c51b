/*
 * Back-button listener for the folder picker; it finishes Wenjianxuanze without setting a result.
 */
package com.cymetor;

import android.view.View;

/**
 * 返回按钮点击监听
 */
class BackClickListener implements View.OnClickListener {
    final Wenjianxuanze activity;
    BackClickListener(Wenjianxuanze activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
