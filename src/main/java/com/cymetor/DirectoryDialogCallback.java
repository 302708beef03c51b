/*
 * Callback for the download-directory dialog. Only onConfirm acts: it opens the Wenjianxuanze
 * folder picker for a result. Cancel and submit do nothing.
 */
package com.cymetor;

import android.content.Intent;

import com.lormemex.lesson.keshi.SyncListener;

/**
 * 目录选择来自 修改目录
 */
class DirectoryDialogCallback implements SyncListener {
	final DirectoryClickListener clickListener;

	DirectoryDialogCallback(DirectoryClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onCancel(String text) {
		
	}

	@Override
	public void onConfirm(String text) {
		Intent intent = new Intent();
		intent.setClass(clickListener.activity.getApplicationContext(), Wenjianxuanze.class);
		// The picker returns the chosen folder under the lujing extra as a result for this
		// activity's requestCode.
		clickListener.activity.startActivityForResult(intent, clickListener.activity.requestCode);
	}

	@Override
	public void onSubmit(String text) {
		
	}
}
