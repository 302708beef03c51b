/*
 * Receives package-added broadcasts, registered by DownloadService. It compares the installed
 * package name with the extra of each finished download task. For each match it shows a launch
 * notification keyed by the task's hash code, shows a toast and deletes the task through
 * DownloadManager.
 */
package com.cymetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.net.http.db.TaskStore;
import com.net.http.model.TaskInfo;
import com.net.download.DownloadManager;
import com.common.util.AppContext;

import java.util.List;

public class Appins extends BroadcastReceiver {
    /**
     * 安装监听
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter registers the package data scheme, so the data is a package: URI and its
        // scheme-specific part is the bare package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        List<TaskInfo> logsList = TaskStore.getInstance().getFinishedTasks();
        for (int i = 0; i < logsList.size(); i++) {
            TaskInfo taskLog = logsList.get(i);
            // The loop has no break, so several finished tasks with the same extra each get their
            // own notification and deletion.
            if (taskLog.extra.toString().equals(packageName)) {
                //发送安装完毕通知
                NotificationHelper.showLaunch(AppContext.getContext(), taskLog.hashCode(), "<" + taskLog.taskName + ">安装 完毕", "点击启动", packageName);
                Toast.makeText(context, taskLog.taskName + "安装成功_安装包已删除", Toast.LENGTH_SHORT).show();
                DownloadManager.getTask(taskLog).delete(true);
            }
        }
    }
}
