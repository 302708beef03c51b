/*
 * Manage-button handler on okXiazai that enters edit mode. It shows the done view, hides the
 * settings and more buttons, and sets editMode on both download adapters; HideListClickListener
 * reverses each step.
 */
package com.cymetor;

import android.view.View;

/**
 * 管理按钮点击
 */
class ShowListClickListener implements View.OnClickListener {
	final okXiazai activity;
	ShowListClickListener(okXiazai activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//显示完成按钮
		activity.completeView.setVisibility(View.VISIBLE);
		//隐藏设置菜单按钮
		activity.settingsButton.setVisibility(View.GONE);
		activity.moreButton.setVisibility(View.GONE);
		//正在下载列表项进入编辑模式
		activity.downloadingAdapter.editMode = true;
		// Each adapter is notified so that visible rows redraw in edit mode.
		activity.downloadingAdapter.notifyDataSetChanged();
		//已经下载列表项进入编辑模式
		activity.downloadedAdapter.editMode = true;
		activity.downloadedAdapter.notifyDataSetChanged();
	}
}
