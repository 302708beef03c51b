/*
 * Forwards a download request unchanged to DownloadService's static addDownloadTask.
 */
package com.cymetor;

public class DownloadLauncher {

    // 添加下载任务
    public static void addDownloadTask(String url, String name, String json, String sj) {
        DownloadService.addDownloadTask(url, name, json, sj);
    }
}
