/*
 * Stand-in for the OkGo 3 / OkServer 2 download library (see com.net.http.RequestFactory).
 */
package com.net.download.task;

import com.net.http.model.TaskInfo;

import java.io.File;

/** Events of one download, delivered on the main thread. tag tells listeners of one task apart. */
public abstract class TaskListener {
    public final Object tag;

    public TaskListener(Object tag) {
        this.tag = tag;
    }

    public void onStart(TaskInfo task) {
    }

    public void onProgress(TaskInfo task) {
    }

    public void onPause(TaskInfo task) {
    }

    public void onError(TaskInfo task) {
    }

    public void onComplete(File file, TaskInfo task) {
    }

    public void onRemove(TaskInfo task) {
    }
}
