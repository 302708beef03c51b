/*
 * Turns the response to a GET sent by HttpRequest.getRequest into two strings for the owning
 * HttpRequest. onResponse reads the Content-Type, Set-Cookie, Location and Content-Encoding
 * headers. It decodes the body with a charset chosen from owner.charset or the Content-Type
 * header, and may replace the body with a redirect target or a cached copy. It also starts a cache
 * write on a new thread. onFailure reads only the cache. Both paths end by building a Message with
 * what set to owner.messageWhat and obj set to a String[2], and passing it to
 * owner.resultHandler.dispatchMessage.
 */
package com.lormemex.zsq.net;

import android.net.Uri;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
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
 * Holds only the HttpRequest it reports to. Every setting used here (charset, useHttps, useCache,
 * body, fallbackBody, messageWhat) is read from owner when the response arrives.
 */
class GetResponseCallback implements HttpClient.Callback {
    final HttpRequest owner;

    GetResponseCallback(HttpRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Each result starts as an empty string, so a caught failure in any later step still
        // delivers non-null strings to the listener.
        String content = "";
        String redirectUrl = "";
        String charset = "";
        String cookie = "";
        JSONArray jsonArraycookie = new JSONArray();
        try {
            InputStream stream = response.body().byteStream();
            try {
                Headers headers = response.headers();
                String contentTypeVal = null;
                try {
                    contentTypeVal = headers.get("content-type");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Keeps the whole Content-Type value, for example "text/html; charset=GBK". It is
                // used only for the GBK substring test further down.
                charset = contentTypeVal != null ? contentTypeVal : "";

                // read cookie
                try {
                    // Each Set-Cookie header is stored whole in jsonArraycookie and cut to its
                    // first name=value pair for the cookie string. For example, "a=1; Path=/" and
                    // "b=2; HttpOnly" give "a=1;b=2;".
                    for (String cookieItem : headers.values("Set-Cookie")) {
                        jsonArraycookie.put(cookieItem);
                        cookie += cookieItem.split(";")[0] + ";";
                    }
                    // The Location value is used only for the plain-HTTP redirect substitution
                    // further down. A missing header becomes "" so that length() can be called on
                    // it safely.
                    redirectUrl = headers.get("location");
                    if (redirectUrl == null) redirectUrl = "";
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // On any header error, the partly built cookie string is dropped.
                    cookie = "";
                }

                boolean gzipped = false;
                try {
                    List<String> contentEncodings = headers.values("Content-Encoding");
                    for (int i = 0; i < contentEncodings.size(); i++) {
                        // This is a substring match, so a value such as "x-gzip" also switches
                        // decompression on.
                        if (contentEncodings.get(i).contains("gzip")) {
                            gzipped = true;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The stream is wrapped before the reader is created, so the charset decoding sees
                // decompressed bytes.
                if (gzipped) stream = new GZIPInputStream(stream);
                InputStreamReader streamReader = null;

                // owner.charset selects a mode as well as a charset. "GBKK", "GBKKU", "GBKKUU" and
                // "utf-9" pick fixed decodings and the escape handling below. Any other value is
                // used as a charset name, unless the Content-Type header mentions GBK.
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
                        if (charset.contains("GBK") || charset.contains("gbk")) {
                            streamReader = new InputStreamReader(stream, "GBK");
                        } else {
                            // If the name is not a charset InputStreamReader knows, it throws. The
                            // outer catch then leaves content empty, which can lead to the cache
                            // fallback being skipped.
                            streamReader = new InputStreamReader(stream, owner.charset);
                        }
                    }
                }

                BufferedReader reader = new BufferedReader(streamReader);
                StringBuffer buffer = new StringBuffer();
                String line;
                // readLine drops line terminators, so the lines are joined with no newlines
                // between them.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                stream.close();
                content = buffer.toString();
                // HttpRequest.replaceAll repeatedly replaces the first pair of backslashes with
                // one. Any run of two or more backslashes therefore ends as a single backslash;
                // for example, three become two and then one.
                if (owner.charset.equals("GBKK") || owner.charset.equals("GBKKU")) {
                    content = HttpRequest.replaceAll(content, "\\\\", "\\");
                }
                // For "GBKKUU", every backslash is removed.
                if (owner.charset.equals("GBKKUU")) {
                    content = HttpRequest.replaceAll(content, "\\", "");
                }

                if (content == null) content = "";

                // Only for plain HTTP, the Location target replaces the body, so the listener
                // receives the redirect address instead of the body.
                if (!owner.useHttps && redirectUrl.length() > 0) {
                    content = redirectUrl;
                }

                HttpUrl uri = response.request().url();
                String canonical = uri.toString();
                // The key comes from the final request URL. It is joined with the session token
                // and hashed to an int, so cache entries are kept apart per token. Because this is
                // a 32-bit String hash, two different keys can share an id.
                String key = CacheStore.getInstance(AppContext.getContext()).keyForUrl(uri, canonical);
                int httpCode = response.code();
                int logicCode = httpCode;
                // For keys naming this one API, a body without the fixed success marker is treated
                // as a logical failure. Code 601 is at least 400, so it triggers the cache
                // fallback even when the HTTP status was 200.
                if (key.contains("mtop.taobao.detail.getdetail")
                        && !content.contains("调用成功")) {
                    logicCode = 601;
                }
                if (content.length() > 0) {
                    if (UrlFilter.isCacheable(uri.toString())) {
                        // The write runs on its own thread and stores the real HTTP code, not
                        // logicCode. It runs before the fallback check, so a non-empty error body
                        // is cached too.
                        new Thread(
                                owner.new CacheWriteTask(
                                        (UserSession.getToken() + key).hashCode(),
                                        content.getBytes(), cookie.getBytes(),
                                        UserSession.getToken(), uri.toString(),
                                        response.code())).start();
                    }
                    if (logicCode >= 400 && owner.useCache) {
                        String[] results = CacheStore.getInstance(AppContext.getContext())
                                .readFallback((UserSession.getToken() + key).hashCode());
                        // Index 0 of the fallback result is the Base64-encoded body. If decoding
                        // throws, the outer catch keeps the downloaded content.
                        String cached = new String(HashCodec.decodeBase64(results[0]));
                        // 缓存为空时保留下载到的内容
                        if (cached.length() > 0) content = cached;
                    }
                } else if (owner.useCache) {
                    String[] results = CacheStore.getInstance(AppContext.getContext())
                            .readFallback((UserSession.getToken() + key).hashCode());
                    String cached = new String(HashCodec.decodeBase64(results[0]));
                    if (cached.length() > 0) content = cached;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The body is closed whether or not reading succeeded.
                response.body().close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs after caught exceptions as well, so each response still reaches the listener.
        Message msg = new Message();
        msg.what = owner.messageWhat;
        String[] dataArr = new String[2];
        dataArr[0] = content;
        // The second string is fallbackBody when it is set, and the cookie string otherwise.
        dataArr[1] = owner.fallbackBody != null ? owner.fallbackBody : cookie;
        msg.obj = dataArr;
        // Called on the network thread. ResultHandler moves the listener call to the main thread.
        owner.resultHandler.dispatchMessage(msg);
    }

    /**
     * On a network failure only the cache can answer, and only when useCache is set. The key is
     * built with keyFor on a parsed Uri of owner.url, unlike keyForUrl in onResponse. Decoding
     * errors leave empty strings, and without useCache the listener gets "" plus either
     * fallbackBody or "".
     */
    @Override
    public void onFailure(Call call, IOException e) {
        String CacheBody = "";
        String CacheHead = "";
        if (owner.useCache) {
            Uri uri = Uri.parse(owner.url);
            String canonical = owner.url;
            String key = CacheStore.getInstance(AppContext.getContext()).keyFor(uri, canonical);
            String[] results = CacheStore.getInstance(AppContext.getContext())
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
