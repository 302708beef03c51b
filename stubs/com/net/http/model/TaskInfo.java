/*
 * Stand-in for the OkGo 3 / OkServer 2 download library (see com.net.http.RequestFactory).
 */
package com.net.http.model;

import com.net.http.request.FileRequest;

/** State of one download (OkGo's Progress). */
public class TaskInfo {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String id;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** Downloaded part, 0..1. */
    public float progress;
    public long totalSize = -1;
    public long downloadedSize;
    /** Bytes per second. */
    public long speed;
    public int status = NONE;
    public int priority;
    public long date = System.currentTimeMillis();
    public FileRequest<?> request;
    public String fileType = "";
    public String taskName = "";
    public String extra = "";
    public Throwable error;
}
