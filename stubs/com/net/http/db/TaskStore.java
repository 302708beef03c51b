/*
 * Stand-in for the OkGo 3 / OkServer 2 download library (see com.net.http.RequestFactory).
 * The library keeps tasks in SQLite; this stand-in keeps them in memory for the process lifetime.
 */
package com.net.http.db;

import com.net.http.model.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/** The stored download tasks (OkGo's DownloadManager table), oldest first. */
public class TaskStore {
    private static final TaskStore INSTANCE = new TaskStore();
    private final List<TaskInfo> tasks = new ArrayList<TaskInfo>();

    public static TaskStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(TaskInfo info) {
        if (!tasks.contains(info)) {
            tasks.add(info);
        }
    }

    public synchronized void remove(TaskInfo info) {
        tasks.remove(info);
    }

    public synchronized TaskInfo get(String id) {
        for (TaskInfo t : tasks) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    public synchronized List<TaskInfo> getAllTasks() {
        return new ArrayList<TaskInfo>(tasks);
    }

    public synchronized List<TaskInfo> getFinishedTasks() {
        List<TaskInfo> list = new ArrayList<TaskInfo>();
        for (TaskInfo t : tasks) {
            if (t.status == TaskInfo.FINISH) list.add(t);
        }
        return list;
    }

    /** Tasks not finished yet. */
    public synchronized List<TaskInfo> getActiveTasks() {
        List<TaskInfo> list = new ArrayList<TaskInfo>();
        for (TaskInfo t : tasks) {
            if (t.status != TaskInfo.FINISH) list.add(t);
        }
        return list;
    }
}
