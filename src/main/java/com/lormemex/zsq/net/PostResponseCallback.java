/*
 * Handles the response or failure of a POST sent by HttpRequest.postRequest. It follows the GET
 * callback's steps, but ignores the Content-Type and Location headers and has no special status
 * rule. Its cache key is the request URL joined with owner.body, matching the key built by
 * CacheReadPostTask. The result goes to owner.resultHandler as a Message whose obj is {body,
 * fallbackBody or cookie}.
 */
package com.lormemex.zsq.net;

import android.net.Uri;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

import com.common.util.AppContext;
import com.lormemex.history.db.CacheStore;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.HashCodec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

/**
 * Holds only the HttpRequest whose fields (charset, body, useCache, fallbackBody) steer decoding,
 * caching and delivery.
 */
class PostResponseCallback implements HttpClient.Callback {
    final HttpRequest owner;

    PostResponseCallback(HttpRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String content = "";
        String cookie = "";
        JSONArray jsonArraycookie = new JSONArray();
        try {
            InputStream stream = response.body().byteStream();
            try {
                Headers headers = response.headers();
                // read cookie
                try {
                    for (String cookieItem : headers.values("Set-Cookie")) {
                        jsonArraycookie.put(cookieItem);
                        // Each header is cut to its first name=value pair, so "a=1; Path=/"
                        // becomes "a=1;".
                        cookie += cookieItem.split(";")[0] + ";";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    cookie = "";
                }

                boolean gzipped = false;
                try {
                    List<String> contentEncodings = headers.values("Content-Encoding");
                    for (int i = 0; i < contentEncodings.size(); i++) {
                        // Substring match, so any value containing "gzip" enables decompression.
                        if (contentEncodings.get(i).contains("gzip")) {
                            gzipped = true;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (gzipped) stream = new GZIPInputStream(stream);
                InputStreamReader streamReader = null;

                // Unlike GET, the charset is never taken from the response headers. Only
                // owner.charset decides it, and an unknown name throws into the outer catch.
                if (owner.charset.equals("GBKK")) {
                    streamReader = new InputStreamReader(stream, "GBK");
                } else if (owner.charset.equals("GBKKU")) {
                    streamReader = new InputStreamReader(stream, "utf-8");
                } else if (owner.charset.equals("GBKKUU")) {
                    streamReader = new InputStreamReader(stream, "utf-8");
                } else {
                    if (owner.charset.equals("utf-9")) {
                        content = jsonArraycookie.toString();
                        streamReader = new InputStreamReader(stream, "utf-8");
                    } else {
                        streamReader = new InputStreamReader(stream, owner.charset);
                    }
                }

                BufferedReader reader = new BufferedReader(streamReader);
                StringBuffer buffer = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                stream.close();
                content = buffer.toString();
                if (owner.charset.equals("GBKK") || owner.charset.equals("GBKKU")) {
                    // Runs of backslashes collapse to one for "GBKK" and "GBKKU", while "GBKKUU"
                    // removes every backslash.
                    content = HttpRequest.replaceAll(content, "\\\\", "\\");
                }
                if (owner.charset.equals("GBKKUU")) {
                    content = HttpRequest.replaceAll(content, "\\", "");
                }

                // response.request() is the request that produced this response, so after a
                // followed redirect the key uses the final URL rather than owner.url.
                String host = response.request().url().toString();
                String uriStr = host + (host.contains("?") ? "" : "?") + (new String(owner.body));
                Uri uri = Uri.parse(uriStr);
                String canonical = uriStr;
                String key = CacheStore.getInstance(AppContext.getContext()).keyFor(uri, canonical);
                if (content.length() > 0) {
                    if (UrlFilter.isCacheable(uri.toString())) {
                        // A non-empty body is cached when UrlFilter allows it, even with an error
                        // status, together with the real HTTP code.
                        new Thread(
                                owner.new CacheWriteTask(
                                        (UserSession.getToken() + key).hashCode(),
                                        content.getBytes(), cookie.getBytes(),
                                        UserSession.getToken(), uri.toString(),
                                        response.code())).start();
                    }
                    // Only the raw HTTP status decides the fallback here. For example, a 500 with
                    // a non-empty cached body replaces the downloaded text.
                    if (response.code() >= 400 && owner.useCache) {
                        String[] results = CacheStore.getInstance(AppContext.getContext())
                                .readFallback((UserSession.getToken() + key).hashCode());
                        String cached = new String(HashCodec.decodeBase64(results[0]));
                        // 缓存为空时保留下载到的内容
                        if (cached.length() > 0) content = cached;
                    }
                } else if (owner.useCache) {
                    // An empty body is replaced by any non-empty cached body, whatever the status
                    // code.
                    String[] results = CacheStore.getInstance(AppContext.getContext())
                            .readFallback((UserSession.getToken() + key).hashCode());
                    String cached = new String(HashCodec.decodeBase64(results[0]));
                    if (cached.length() > 0) content = cached;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Closing the response also closes its body, whether or not reading succeeded.
                response.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Also runs after caught exceptions, so each response produces one message.
        Message msg = new Message();
        msg.what = owner.messageWhat;
        String[] dataArr = new String[2];
        dataArr[0] = content;
        dataArr[1] = owner.fallbackBody != null ? owner.fallbackBody : cookie;
        msg.obj = dataArr;
        owner.resultHandler.dispatchMessage(msg);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The key is rebuilt from owner.url and the body exactly as CacheReadPostTask builds it.
        // Without useCache, the listener gets "" plus either fallbackBody or "".
        String[] results = null;
        String CacheBody = "";
        String CacheHead = "";
        if (owner.useCache) {
            String uriStr = owner.url + (owner.url.contains("?") ? "" : "?") + (new String(owner.body));
            Uri uri = Uri.parse(uriStr);
            String canonical = uriStr;
            String key = CacheStore.getInstance(AppContext.getContext()).keyFor(uri, canonical);
            results = CacheStore.getInstance(AppContext.getContext())
                    .readFallback((UserSession.getToken() + key).hashCode());
            try {
                CacheBody = new String(HashCodec.decodeBase64(results[0]));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                CacheHead = new String(HashCodec.decodeBase64(results[1]));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Message msg = new Message();
        msg.what = owner.messageWhat;
        String[] dataArr = new String[2];
        dataArr[0] = CacheBody;
        dataArr[1] = owner.fallbackBody != null ? owner.fallbackBody : CacheHead;
        msg.obj = dataArr;
        owner.resultHandler.dispatchMessage(msg);
    }
}
