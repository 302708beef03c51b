/*
 * Retries stalled downloads. On each message the handler checks connectivity. On Wi-Fi it restarts
 * the active tasks with fresh listeners; otherwise, even on a mobile connection, it reposts
 * message 0 two seconds later, so the check repeats until Wi-Fi is up.
 */
package com.cymetor;

import android.os.Handler;
import android.os.Message;

import com.net.http.db.TaskStore;
import com.net.download.DownloadManager;
import com.net.download.task.DownloadTask;
import com.common.util.AppContext;

import java.util.List;

/**
 * 下载失败重试
 */
class DownloadRetryHandler extends Handler{
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		if (NetworkUtil.isNetworkAvailable(AppContext.getContext())) {
			//判断是否是wifi连接
			if (NetworkUtil.isWifiConnected()) {
				//恢复任务
				List<DownloadTask> initTasks = DownloadManager.toTasks(TaskStore.getInstance().getActiveTasks());
				for (int i = 0; i < initTasks.size(); i++) {
					//设置监听器
					initTasks.get(i).setListener(new DownloadService.DownloadListener2(initTasks.get(i).info.id));
					//状态为 2 或 5 的任务不再启动
					if (initTasks.get(i).info.status == 2 || initTasks.get(i).info.status == 5) {
						continue;
					}
					initTasks.get(i).start();
				}
				// Returning here ends the polling; a later host-lookup error in
				// DownloadListener2.onError starts it again.
				return;
			}
			// Removing before sending keeps at most one pending retry message in the queue.
			DownloadService.retryHandler.removeMessages(0);
			DownloadService.retryHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			DownloadService.retryHandler.removeMessages(0);
			DownloadService.retryHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}
}
