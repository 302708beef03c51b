/*
 * Asks the user whether to install a missing app and, on confirmation, opens its store page. The
 * constructor stores the package and app names and shows a styled MessageDialog at once.
 * InstallPromptConfirm receives the confirm tap and calls openUrl with a market URI. The two
 * button-styling methods switch on the MessageDialog's buttonMode, so they only work after show
 * has created the dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.lesson.keshi.MessageDialog;

public class InstallPromptDialog {
	public InstallPromptDialog(Context context, String packageName, String appName) {
		this.context = context;
		this.packageName = packageName;
		this.appName = appName;
		show();
	}

	/**
	 * Any earlier dialog is dismissed first, so calling show again replaces the prompt instead of
	 * stacking a second one.
	 */
	public void show() {
		if (this.dialog != null) {
			this.dialog.dismiss();
		}

		String m = "当前还未安装" + "《" + this.appName + "》" + ",是否现在安装?";

		// The message names the app. Cancel and install are the two buttons, and
		// InstallPromptConfirm handles the confirm tap.
		this.dialog = new MessageDialog(this.context, "提示", m, "取消", "安装", "", new InstallPromptConfirm(this));

		this.dialog.messageView.setPadding(DensityUtil.dpToPx(20), DensityUtil.dpToPx(20), DensityUtil.dpToPx(20),
				DensityUtil.dpToPx(20));

		this.dialog.root.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(10), -1, -1, -2));

		this.dialog.messageView.setTextColor(Color.BLACK);
		this.dialog.messageView.setTextSize(16);
		this.dialog.messageView.setGravity(119);

		// Cancel gets black text on white, and confirm gets white text on a red-orange fill. Each
		// call also passes a stroke color.
		styleCancelButton(14, Color.BLACK, Color.WHITE, Color.parseColor("#DDDDDD"));

		styleConfirmButton(14, Color.WHITE, Color.parseColor("#ff3100"), Color.parseColor("#AAff3100"));

		this.dialog.show(); // 显示对话框
	}

	/**
	 * Returns false instead of throwing when starting the activity fails, for example when no app
	 * handles the URI. FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity context.
	 */
	public boolean openUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		boolean startFlag = true;

		try {
			this.context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			startFlag = false;
		}
		return startFlag;
	}

	public void styleConfirmButton(int textSizeDp, final int textColorInt, final int fillColor, final int strokeColor) {
		// Only buttonModes 1 and 2 style the confirm button, and mode 0 leaves it as MessageDialog
		// built it. In mode 1, only the third pair of the eight radius values is 10dp. Mode 2 uses
		// createRoundDrawable with a first argument of 0.
		switch (this.dialog.buttonMode) {
		case 1: {
			this.dialog.button2.setBackgroundDrawable(DrawableUtil.createCornerDrawable(
					new float[] { 0, 0, 0, 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), 0, 0 }, fillColor, strokeColor));
			this.dialog.button2.setTextColor(textColorInt);
			this.dialog.button2.setTextSize(textSizeDp);
			break;
		}

		case 2: {
			this.dialog.button2.setBackgroundDrawable(DrawableUtil.createRoundDrawable(0, fillColor, strokeColor, -2));
			this.dialog.button2.setTextColor(textColorInt);
			this.dialog.button2.setTextSize(textSizeDp);
			break;
		}
		}
	}

	/**
	 * The cancel button is styled in all three modes. In mode 0 the third and fourth radius pairs
	 * are 10dp, and in mode 1 only the fourth pair is. Mode 2 matches the confirm button's
	 * drawable.
	 */
	public void styleCancelButton(int textSizeDp, final int textColorInt, final int fillColor, final int strokeColor) {
		switch (this.dialog.buttonMode) {
		case 0: {
			this.dialog.button1.setBackgroundDrawable(DrawableUtil.createCornerDrawable(new float[] { 0, 0, 0, 0, DensityUtil.dpToPx(10),
					DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10) }, fillColor, strokeColor));
			this.dialog.button1.setTextColor(textColorInt);
			this.dialog.button1.setTextSize(textSizeDp);
			break;
		}

		case 1: {
			this.dialog.button1.setBackgroundDrawable(
					DrawableUtil.createCornerDrawable(new float[] { 0, 0, 0, 0, 0, 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(10) }, fillColor, strokeColor));
			this.dialog.button1.setTextColor(textColorInt);
			this.dialog.button1.setTextSize(textSizeDp);
			break;
		}

		case 2: {
			this.dialog.button1.setBackgroundDrawable(DrawableUtil.createRoundDrawable(0, fillColor, strokeColor, -2));
			this.dialog.button1.setTextColor(textColorInt);
			this.dialog.button1.setTextSize(textSizeDp);
			break;
		}
		}
	}

	Context context;
	MessageDialog dialog;
	/**
	 * Dismissed by InstallPromptConfirm before the store page opens, if it is set.
	 */
	ShareChooser chooser;
	String packageName;
	String appName;
}
