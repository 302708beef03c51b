/*
 * Stand-in for the OkGo 3 / OkServer 2 download library (see com.net.http.RequestFactory).
 */
package com.net.http.request;

import java.util.LinkedHashMap;
import java.util.Map;

/** A GET request for a file: its URL and the headers sent with it. */
public class FileRequest<T> {
    public final String url;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public FileRequest(String url) {
        this.url = url;
    }

    public FileRequest<T> header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
