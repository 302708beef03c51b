/*
 * Stand-in for the OkGo 3 / OkServer 2 download library (see com.net.http.RequestFactory).
 */
package com.net.download;

import com.net.download.core.callback.DownloadCallback;
import com.net.download.task.DownloadTask;
import com.net.http.db.TaskStore;
import com.net.http.model.TaskInfo;
import com.net.http.request.FileRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Holds the download tasks by id and runs them, at most maxRunning at a time (OkServer's OkDownload). */
public class DownloadManager {
    private static DownloadManager instance;

    private String downloadPath;
    private final Config config = new Config();
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<String, DownloadTask>();
    private DownloadCallback callback;
    final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public class Config {
        public Config setMaxRunning(int maxRunning) {
            if (maxRunning > executor.getMaximumPoolSize()) {
                executor.setMaximumPoolSize(maxRunning);
                executor.setCorePoolSize(maxRunning);
            } else {
                executor.setCorePoolSize(maxRunning);
                executor.setMaximumPoolSize(maxRunning);
            }
            return this;
        }
    }

    public Config getConfig() {
        return config;
    }

    public void setDownloadPath(String path) {
        this.downloadPath = path;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadListener(DownloadCallback callback) {
        this.callback = callback;
    }

    public synchronized Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** Called by a task when it stops; tells the listener once nothing is queued or running. */
    public void onTaskEnd() {
        if (callback == null) return;
        synchronized (this) {
            for (DownloadTask t : taskMap.values()) {
                if (t.info.status == TaskInfo.WAITING || t.info.status == TaskInfo.LOADING) {
                    return;
                }
            }
        }
        callback.onDownloadReady();
    }

    public synchronized void removeTask(String id) {
        taskMap.remove(id);
    }

    /** The task of a stored record (the same object each time for one id). */
    public static DownloadTask getTask(TaskInfo info) {
        DownloadManager m = getInstance();
        synchronized (m) {
            DownloadTask task = m.taskMap.get(info.id);
            if (task == null) {
                task = new DownloadTask(info);
                m.taskMap.put(info.id, task);
            }
            return task;
        }
    }

    public static List<DownloadTask> toTasks(List<TaskInfo> infos) {
        List<DownloadTask> tasks = new ArrayList<DownloadTask>();
        for (TaskInfo info : infos) {
            tasks.add(getTask(info));
        }
        return tasks;
    }

    /** A new task for tag (or the task that already has this tag); build() stores it. */
    public static DownloadTask createTask(String tag, FileRequest<?> request) {
        DownloadManager m = getInstance();
        synchronized (m) {
            DownloadTask task = m.taskMap.get(tag);
            if (task != null) {
                return task;
            }
            TaskInfo info = new TaskInfo();
            info.id = tag;
            info.url = request.url;
            info.request = request;
            info.folder = m.downloadPath;
            String name = request.url;
            int q = name.indexOf('?');
            if (q >= 0) name = name.substring(0, q);
            info.fileName = name.substring(name.lastIndexOf('/') + 1);
            if (info.fileName.length() == 0) info.fileName = tag;
            task = new DownloadTask(info);
            m.taskMap.put(tag, task);
            return task;
        }
    }

    /** Stores a built task so that TaskStore lists it. */
    public static void save(TaskInfo info) {
        TaskStore.getInstance().save(info);
    }
}
