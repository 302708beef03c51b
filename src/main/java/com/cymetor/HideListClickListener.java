/*
 * Done-button handler on okXiazai that leaves edit mode. It hides the done view, shows the
 * settings and more buttons again, and clears editMode on both download adapters, undoing
 * ShowListClickListener.
 */
package com.cymetor;

import android.view.View;

/**
 * 完成按钮点击
 */
class HideListClickListener implements View.OnClickListener {
	final okXiazai activity;
	
	HideListClickListener(okXiazai activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//隐藏完成按钮
		activity.completeView.setVisibility(View.GONE);
		//显示设置菜单按钮
		activity.settingsButton.setVisibility(View.VISIBLE);
		activity.moreButton.setVisibility(View.VISIBLE);
		//正在下载列表项编辑模式取消
		activity.downloadingAdapter.editMode = false;
		// Each adapter is notified after its flag changes so that the visible rows redraw.
		activity.downloadingAdapter.notifyDataSetChanged();
		//已经下载列表项编辑模式取消
		activity.downloadedAdapter.editMode = false;
		activity.downloadedAdapter.notifyDataSetChanged();
	}
}
