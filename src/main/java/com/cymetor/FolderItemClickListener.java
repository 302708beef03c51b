/*
 * Handles taps in the folder list. It appends the tapped folder's name and url to the path bar,
 * redraws the bar, then lists that folder's subfolders.
 */
package com.cymetor;

import android.view.View;
import android.widget.AdapterView;

/**
 * 文件夹列表项点击
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final Wenjianxuanze activity;
    FolderItemClickListener(Wenjianxuanze activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entries are read by position from the list on screen at tap time. The url argument is
        // read before loadFolder replaces that list.
        activity.pathAdapter.items.add(activity.buildEntry(
                activity.folderListAdapter.items.get(position).get("name"),
                activity.folderListAdapter.items.get(position).get("url")));
        activity.pathAdapter.refresh();
        //刷新文件列表
        activity.loadFolder(activity.folderListAdapter.items.get(position).get("url"));
    }
}
