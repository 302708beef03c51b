/*
 * Stand-in for the OkGo 3 / OkServer 2 download library (see com.net.http.RequestFactory).
 */
package com.net.download.task;

import android.os.Handler;
import android.os.Looper;

import com.net.download.DownloadManager;
import com.net.http.db.TaskStore;
import com.net.http.model.TaskInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One download: fetches info.url into info.folder/info.fileName on a worker thread, resuming a
 * partial file, and reports to its listeners on the main thread.
 */
public class DownloadTask implements Runnable {
    public final TaskInfo info;
    private final Map<Object, TaskListener> listeners = new LinkedHashMap<Object, TaskListener>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile boolean stopRequested;
    private volatile int generation;

    public DownloadTask(TaskInfo info) {
        this.info = info;
    }

    public DownloadTask setPriority(int priority) {
        info.priority = priority;
        return this;
    }

    public DownloadTask setFileType(String fileType) {
        info.fileType = fileType;
        return this;
    }

    public DownloadTask setTitle(String title) {
        info.taskName = title;
        return this;
    }

    public DownloadTask setTag(String extra) {
        info.extra = extra;
        return this;
    }

    public DownloadTask setFileName(String fileName) {
        info.fileName = fileName;
        return this;
    }

    /** Stores the task so that TaskStore lists it. */
    public DownloadTask build() {
        TaskStore.getInstance().save(info);
        return this;
    }

    /** Adds a listener; a listener with the same tag is replaced. */
    public synchronized DownloadTask setListener(TaskListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public synchronized void removeListener(Object tag) {
        listeners.remove(tag);
    }

    private File file() {
        return new File(info.folder, info.fileName);
    }

    public synchronized void start() {
        if (info.status == TaskInfo.WAITING || info.status == TaskInfo.LOADING) {
            return;
        }
        stopRequested = false;
        info.error = null;
        info.status = TaskInfo.WAITING;
        info.filePath = file().getAbsolutePath();
        TaskStore.getInstance().save(info);
        generation++;
        post(0, null);
        DownloadManager.getInstance().execute(this);
    }

    public synchronized void pause() {
        if (info.status == TaskInfo.WAITING || info.status == TaskInfo.LOADING) {
            stopRequested = true;
            info.status = TaskInfo.PAUSE;
            info.speed = 0;
            post(2, null);
        }
    }

    /** Starts again from the first byte. */
    public void restart() {
        pause();
        file().delete();
        info.downloadedSize = 0;
        info.progress = 0;
        info.status = TaskInfo.NONE;
        start();
    }

    /** Stops the task and forgets it; with deleteFile the downloaded file goes too. */
    public void delete(boolean deleteFile) {
        pause();
        if (deleteFile) {
            file().delete();
        }
        TaskStore.getInstance().remove(info);
        DownloadManager.getInstance().removeTask(info.id);
        post(5, null);
    }

    @Override
    public void run() {
        final int gen;
        synchronized (this) {
            if (stopRequested || info.status != TaskInfo.WAITING) {
                return;
            }
            info.status = TaskInfo.LOADING;
            gen = generation;
        }
        HttpURLConnection conn = null;
        try {
            File target = file();
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long start = target.exists() ? target.length() : 0;
            conn = (HttpURLConnection) new URL(info.url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            if (info.request != null) {
                for (Map.Entry<String, String> h : info.request.getHeaders().entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416 && start > 0) {
                throw new IOException("breakpoint file has expired!");
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            }
            long length = conn.getContentLength();
            info.totalSize = length < 0 ? -1 : start + length;
            info.downloadedSize = start;
            InputStream in = conn.getInputStream();
            RandomAccessFile out = new RandomAccessFile(target, "rw");
            try {
                out.setLength(start);
                out.seek(start);
                byte[] buf = new byte[8192];
                long lastTime = System.currentTimeMillis();
                long lastSize = start;
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (stopRequested || gen != generation) {
                        return;
                    }
                    out.write(buf, 0, n);
                    info.downloadedSize += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= 300) {
                        info.speed = (info.downloadedSize - lastSize) * 1000 / (now - lastTime);
                        lastTime = now;
                        lastSize = info.downloadedSize;
                        info.progress = info.totalSize > 0 ? (float) info.downloadedSize / info.totalSize : 0;
                        post(1, null);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            synchronized (this) {
                if (stopRequested || gen != generation) return;
                info.totalSize = info.downloadedSize;
                info.progress = 1;
                info.speed = 0;
                info.filePath = target.getAbsolutePath();
                info.status = TaskInfo.FINISH;
            }
            post(4, target);
        } catch (Exception e) {
            synchronized (this) {
                if (stopRequested || gen != generation) return;
                info.error = e;
                info.speed = 0;
                info.status = TaskInfo.ERROR;
            }
            post(3, null);
        } finally {
            if (conn != null) conn.disconnect();
            DownloadManager.getInstance().onTaskEnd();
        }
    }

    /** 0 start, 1 progress, 2 pause, 3 error, 4 complete, 5 remove; to the listeners set when it is delivered. */
    private void post(final int event, final File file) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                final List<TaskListener> list;
                synchronized (DownloadTask.this) {
                    list = new ArrayList<TaskListener>(listeners.values());
                }
                for (TaskListener l : list) {
                    switch (event) {
                        case 0: l.onStart(info); break;
                        case 1: l.onProgress(info); break;
                        case 2: l.onPause(info); break;
                        case 3: l.onError(info); break;
                        case 4: l.onComplete(file, info); break;
                        case 5: l.onRemove(info); break;
                    }
                }
            }
        });
    }
}
