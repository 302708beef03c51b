/*
 * Wraps a Dialog that shows a progress bar and a prompt text, with the whole view built once in
 * the constructor. The context passed in must be an Activity, because the status bar helper call
 * casts it. show and dismiss print and swallow any exception from the dialog.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lormemex.zzb.R;
import com.evrilix.EvriLix.MaterialProgressBarx;

public class LoadingDialog {

	private Context context;
	public Dialog dialog;
	private View rootView;
	ProgressBar progressBar;
	private MaterialProgressBarx loadView;
	TextView promptView;

	public LoadingDialog(final Context context) {
		this.context = context;
		initView();
	}

	private void initView() {
		dialog = new Dialog(context, R.style.shouwang);
		StatusBarHelper.applyDialogStatusBar((Activity) context, dialog, "shouwang");
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_wz, null);
		// 加载布局
		rootView.setBackgroundColor(0x00000000);
		// Of the two progress views, the ProgressBar is shown and the MaterialProgressBarx is
		// hidden.
		progressBar = (ProgressBar) rootView.findViewById(R.id.chaohongbao_dh);
		progressBar.setVisibility(View.VISIBLE);
		loadView = (MaterialProgressBarx) rootView.findViewById(R.id.loadView);
		loadView.setVisibility(View.GONE);
		promptView = (TextView) rootView.findViewById(R.id.promptTV);

		dialog.setContentView(rootView);
	}

	public void setPrompt(final CharSequence p) {
		promptView.setText(p);
	}

	public void show() {
		// The null check only matters if the public dialog field was reassigned, since the
		// constructor always sets it.
		if (dialog != null) {

			try {
				dialog.show();

			} catch(final Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void dismiss() {

		// Unlike show, there is no null check here; a null dialog throws, and the catch prints it.
		try {
			dialog.dismiss();

		} catch(final Exception e) {
			e.printStackTrace();
		}
	}
}
