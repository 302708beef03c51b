/*
 * Stand-in for the OkGo 3 / OkServer 2 download library (com.lzy.okgo / com.lzy.okserver), which the
 * app carries under renamed packages and no registry serves. Only what the app calls is here; the
 * downloads themselves are real (HttpURLConnection, resumed with a Range header).
 */
package com.net.http;

import com.net.http.request.FileRequest;

import java.io.File;

/** Builds download requests (OkGo.get(url)). */
public class RequestFactory {
    public static FileRequest<File> createRequest(String url) {
        return new FileRequest<File>(url);
    }
}
