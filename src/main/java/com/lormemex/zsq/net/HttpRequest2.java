package com.lormemex.zsq.net;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

/**
 * Starts one HTTP request from inside the constructor, like HttpRequest, but hands the raw reply
 * body to TextResultListener.onBytesLoaded on the main thread (null when the request fails). No
 * cache is read or written. The second slot carries the tag the caller passed.
 */
public class HttpRequest2 {

    final int what;
    final String tag;
    final TextResultListener callback;

    public HttpRequest2(int what, String url, byte[] body, String[] headerNames, String[] headerValues, String charset, int timeout, TextResultListener info, String method
            , boolean useHttps, String tag, int... cacheSeconds) {
        this.what = what;
        this.tag = tag;
        this.callback = info;
        HttpClient c = HttpClient.getInstance(useHttps);
        if (c == null) {
            return;
        }
        if ("POST".equals(method)) {
            c.post(url, headerNames, headerValues, body, charset, new BytesCallback());
        } else {
            c.get(url, headerNames, headerValues, new BytesCallback());
        }
    }

    void deliver(final byte[] bytes) {
        HttpRequest.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onBytesLoaded(bytes, tag, what);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    class BytesCallback implements HttpClient.Callback {
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            byte[] bytes = null;
            try {
                if (response.isSuccessful() && response.body() != null) {
                    bytes = response.body().bytes();
                    // HttpClient asks for gzip itself, so OkHttp leaves such bodies packed.
                    String encoding = response.header("Content-Encoding");
                    if (encoding != null && encoding.contains("gzip")) {
                        java.io.InputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(bytes));
                        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                        bytes = out.toByteArray();
                    }
                }
            } finally {
                response.close();
            }
            deliver(bytes);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            deliver(null);
        }
    }
}
