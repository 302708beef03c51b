/*
 * Shows a dialog with the current download directory. The value comes from the peizhi preferences
 * and falls back to the app's own cache Download folder. Confirming leads through
 * DirectoryDialogCallback to the folder picker. The dialog is kept in activity.helper so that a
 * later click can dismiss it before opening a new one.
 */
package com.cymetor;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lormemex.lesson.keshi.MessageDialog;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.productdetail.application;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.common.util.DensityUtil;

import java.io.File;

/**
 * 选择下载目录按钮点击监听
 */
class DirectoryClickListener implements View.OnClickListener {
	final okXiazai activity;
	
	DirectoryClickListener(okXiazai activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Dismiss any earlier dialog before the reference is replaced, so only one directory
		// dialog stays open.
		if (activity.helper != null) {
			activity.helper.dismiss();
		}
		//默认下载目录
		File file = StorageUtils.getOwnCacheDirectory(activity, application.cacheRootDir + "/Download/");
		// Uses the same preference key and fallback folder as DownloadService.initDownloads, so
		// the dialog shows the path the downloader applies at start.
		activity.helper = new MessageDialog(activity, "下载目录"
			, PrefsUtil.getStringOrDefault("peizhi", "xiazaimulu",file.toString())
			, "取消", "修改", "", new DirectoryDialogCallback(this));

		//对话框样式
		activity.helper.messageView.setPadding(DensityUtil.dpToPx(20), DensityUtil.dpToPx(20), DensityUtil.dpToPx(20), DensityUtil.dpToPx(20));
		activity.helper.root.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(10), -1, -1, -2));
		activity.helper.messageView.setTextColor(Color.BLACK);
		activity.helper.titleView.setTextColor(Color.BLACK);
		activity.helper.messageView.setTextSize(16);
		activity.helper.messageView.setGravity(Gravity.FILL);
		activity.helper.setButton1Style(14, Color.BLACK, Color.WHITE, Color.parseColor("#DDDDDD"));
		activity.helper.setButton2Style(14, Color.WHITE, Color.parseColor("#ff3100"), Color.parseColor("#AAff3100"));

		// All styling is set before show, so the dialog first appears already themed.
		activity.helper.show();
	}
}
