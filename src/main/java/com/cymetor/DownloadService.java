/*
 * A background service that sets up the shared DownloadManager. On creation it registers Appins
 * for package installs, applies the saved download directory and a limit of three running tasks,
 * and restarts stored tasks except those with status 2 or 5. DownloadListener2 turns task events
 * into progress, completion and error notifications. On a host-lookup error it hands off to
 * retryHandler, which polls every two seconds until Wi-Fi returns. The static addDownloadTask
 * creates and starts a task unless one with the same source id and image already exists.
 */
package com.cymetor;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.net.http.RequestFactory;
import com.net.http.db.TaskStore;
import com.net.http.model.TaskInfo;
import com.net.http.request.FileRequest;
import com.net.download.DownloadManager;
import com.net.download.task.DownloadTask;
import com.net.download.task.TaskListener;
import com.net.download.core.callback.DownloadCallback;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lormemex.productdetail.application;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsq.update.FormatUtil;
import com.common.util.AppContext;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** @noinspection ALL*/
public class DownloadService extends Service implements DownloadCallback {

	/**
	 * Set in initDownloads to the shared DownloadManager instance.
	 */
	DownloadManager downloader;

	/**
	 * 下载失败重试Hander
	 */
	static Handler retryHandler = new DownloadRetryHandler();

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound; returning null refuses binding.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		//初始化记录
		initDownloads();
	}

	/**
	 * 初始化下载
	 */
	private void initDownloads() {
		//注册应用安装广播监听意图
		IntentFilter installIntentFilter = new IntentFilter();
		// Package-added broadcasts carry a package: URI. An intent with data only matches a filter
		// that names its scheme, hence the addDataScheme call.
		installIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		installIntentFilter.addDataScheme("package");
		registerReceiver(new Appins(), installIntentFilter);
		//设置下载参数
		downloader = DownloadManager.getInstance();
		// The saved directory from the peizhi preferences, otherwise the app's own cache folder
		// plus /Download/.
		String path = PrefsUtil.getStringOrDefault("peizhi", "xiazaimulu", StorageUtils.getOwnCacheDirectory(this,application.cacheRootDir + "/Download/").toString());
		downloader.setDownloadPath(path);
		// Caps concurrently running downloads at three.
		downloader.getConfig().setMaxRunning(3);
		downloader.setDownloadListener(this);
		//恢复任务
		List<DownloadTask> initTasks = DownloadManager.toTasks(TaskStore.getInstance().getAllTasks());
		// Covers all stored tasks, while DownloadRetryHandler covers only active ones. Each task
		// gets a listener tagged with its id, including those that are skipped.
		for (int i = 0; i < initTasks.size(); i++) {
			//设置监听器
			initTasks.get(i).setListener(new DownloadListener2(initTasks.get(i).info.id));
			//状态为 2 或 5 的任务不再启动
			if (initTasks.get(i).info.status == 2 || initTasks.get(i).info.status == 5) {
				continue;
			}
			initTasks.get(i).start();
		}
	}

	@Override
	public void onDownloadReady() {
	}

	/**
	 * 监听器
	 */
	static class DownloadListener2 extends TaskListener {
		DownloadListener2(String tag) {
			super(tag);
		}

		@Override
		public void onStart(TaskInfo task) {
		}

		@Override
		public void onProgress(TaskInfo task) {
			// Only status 2 updates the notification. Tasks whose hash code, used as the
			// notification id, is zero are skipped.
			if (task.status!= 2||task.hashCode() == 0) {
				return;
			}
			// Progress is handled as a fraction and truncated: 0.456 gives 45.
			int percent = (int) (task.progress * 100);
			// The text reads downloaded size/total size/speed, each formatted by
			// FormatUtil.formatBytes.
			NotificationHelper.showProgress(AppContext.getContext(), task.hashCode(), "<" + task.taskName + ">下载中", FormatUtil.formatBytes(task.downloadedSize) + "/" + FormatUtil.formatBytes(task.totalSize) + "/" + FormatUtil.formatBytes(task.speed), percent);
		}

		@Override
		public void onComplete(File file, TaskInfo task) {
			// Only fileType apk goes to install. addDownloadTask sets MP4, so its tasks take the
			// media-scan branch.
			if (task.fileType.equals("apk")) {
				FormatUtil.installApk( file.toString());
				NotificationHelper.showInstallable(AppContext.getContext(), task.hashCode(), "<" + task.taskName + ">下载 完毕", "点击安装", file.toString());
			} else {
				AppContext.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.toString())));
				NotificationHelper.showComplete(AppContext.getContext(), task.hashCode(), task.taskName.toString(), "下载 完毕-点击查看", file.toString());
				Toast.makeText(AppContext.getContext(), "下载成功", Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		public void onPause(TaskInfo task) {
		}

		@Override
		public void onError(TaskInfo task) {
			// String.valueOf turns a null message into the text null, so the contains checks below
			// get a string either way.
			String errorType = String.valueOf(task.error.getMessage());
			//网络未连接错误
			if (errorType.contains("No address associated with hostname")) {
				if (task.hashCode() != 0) {
					//通知方式显示
					int percent = (int) (task.progress * 100);
					// Keeps the last progress in the notification, with a waiting-for-network note
					// in place of the speed.
					NotificationHelper.showProgress(AppContext.getContext(), task.hashCode(), "<" + task.taskName + ">下载中", FormatUtil.formatBytes(task.downloadedSize) + "/" + FormatUtil.formatBytes(task.totalSize) + "/" + "等待网络", percent);
				}
				//重试下载
				retryHandler.removeMessages(0);
				// Starts the two-second Wi-Fi poll in DownloadRetryHandler. Clearing first means
				// errors from several tasks leave only one retry queued.
				retryHandler.sendEmptyMessageDelayed(0, 2000);
				return;
			}
			// A breakpoint-file error is shown as low storage and is not retried; any other error
			// is ignored here.
			if (errorType.contains("breakpoint file has expired")) {
				if (task.hashCode() != 0) {
					//通知方式显示
					int percent = (int) (task.progress * 100);
					NotificationHelper.showProgress(AppContext.getContext(), task.hashCode(), "<" + task.taskName + ">下载中", FormatUtil.formatBytes(task.downloadedSize) + "/" + FormatUtil.formatBytes(task.totalSize) + "/" + "存储空间不足", percent);
				}
				return;
			}
		}
	}


	/**
	 * 添加下载任务
	 *
	 * @param applyUrl 下载链接
	 * @param ordername 任务名称
	 * @param displayurl 任务ico
	 * @param activityTaskType 任务来源ID
	 */
	public static void addDownloadTask(String applyUrl, String ordername, String displayurl, String activityTaskType) {

		// Compared against every stored task, finished or not.
		List<TaskInfo> logsLists = TaskStore.getInstance().getAllTasks();
		// The extra is JSON of the source id and the image URL only. So the same source and image
		// with a different download link still counts as existing.
		JSONObject jason = new JSONObject();
        try {
            jason.put("laiyuan", activityTaskType);
            jason.put("img",displayurl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //有任务存在时
		boolean isNew = true;
		for (int i = 0; i < logsLists.size(); i++) {
			if (logsLists.get(i).extra.toString().equals(jason.toString())) {
				isNew = false;
			}
		}
		//任务不存在时
		if (isNew) {
			FileRequest<File> request =RequestFactory.createRequest( applyUrl );
			// The tag is the hash code of the source id, an underscore, then
			// DateUtil.getTimestamp(1); the listener below uses the same tag.
			String taskTag = activityTaskType.hashCode()+"_"+DateUtil.getTimestamp(1);
			DownloadTask datingding = DownloadManager.createTask(taskTag, request )
					.setPriority(100)
					.setFileType("MP4")
					.setTitle(ordername)
					.setTag(jason.toString())
					.build()
					.setListener(new DownloadListener2(taskTag));
			//下载文件名称
			try {
				URL u=new URL(applyUrl);
				// The last path segment, without the query: "/v/a.mp4?t=1" gives "a.mp4"; an empty
				// one keeps the default file name.
				String name=u.getPath();
				name=name.substring(name.lastIndexOf("/")+1);
				if(name.length()>0){
					datingding.setFileName(name);
				}
			} catch (MalformedURLException e) {
				// A malformed URL only loses the custom file name; the task is still started.
				e.printStackTrace();
			}
			datingding.start();
			Toast.makeText(AppContext.getContext(), "添加成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(AppContext.getContext(), "任务已存在", Toast.LENGTH_SHORT).show();
		}
	}

}
