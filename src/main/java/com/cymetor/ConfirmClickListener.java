/*
 * Done-button listener for the folder picker: it returns the url of the last path-bar entry to the
 * caller under the lujing extra with RESULT_OK, then finishes.
 */
package com.cymetor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 选择按钮点击监听
 */
class ConfirmClickListener implements View.OnClickListener {
	final Wenjianxuanze activity;
	ConfirmClickListener(Wenjianxuanze activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        Intent data = new Intent();
        // The last path entry is the folder on screen. The list never drops below the root entry
        // added in onCreate, because trimming keeps position plus one items.
        String targetPath = activity.pathAdapter.items.get(activity.pathAdapter.items.size() - 1).get("url");
        //回调数据
        data.putExtra("lujing", targetPath);
        //返回成功状态
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
