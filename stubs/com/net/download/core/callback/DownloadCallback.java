/*
 * Stand-in for the OkGo 3 / OkServer 2 download library (see com.net.http.RequestFactory).
 */
package com.net.download.core.callback;

/** Told when every queued download has ended (OkServer's OnAllTaskEndListener). */
public interface DownloadCallback {
    void onDownloadReady();
}
