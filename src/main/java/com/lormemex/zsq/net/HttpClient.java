/*
 * Keeps up to four lazily built OkHttp clients, chosen by whether UserSession's display name is
 * empty and by a strict flag, and sends GET and POST requests through them asynchronously. Each
 * request carries the caller's headers plus fixed headers, one of them the application version,
 * and its URL passes through serverUrl, which can send all traffic to a server named in a system
 * property. Results reach the caller through an HttpClient.Callback wrapped in GetCallback or
 * PostCallback. TLS uses the platform's default trust manager.
 */
package com.lormemex.zsq.net;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.account.UserSession;

import java.io.IOException;
import java.net.Proxy;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import java.security.KeyStore;

public class HttpClient
{
    /**
     * Holds this instance's connection pool and the settings fixed in the constructor.
     */
    private OkHttpClient okHttpClient;
    
    /**
     * The proxy fields keep the system proxy setting; the noProxy fields force direct connections;
     * the Strict ones follow redirects.
     */
    private static HttpClient proxyClient;
    private static HttpClient noProxyClient;
    private static HttpClient proxyStrictClient;
    private static HttpClient noProxyStrictClient;
    /**
     * Zero-length array used only as the monitor for client creation in getInstance.
     */
    private static final byte[] lock = new byte[0];
    
    /**
     * An empty display name selects the clients that keep the default proxy; any other name
     * selects the ones built with Proxy.NO_PROXY. For example, a non-empty name with strict false
     * returns noProxyClient, built as new HttpClient(true, false).
     */
    public static HttpClient getInstance(boolean strict) {
        if (UserSession.getDisplayName().equals("")) {
            if (strict) {
                if (HttpClient.proxyStrictClient == null) {
                    synchronized (HttpClient.lock) {
                        if (HttpClient.proxyStrictClient == null) {
                            HttpClient.proxyStrictClient = new HttpClient(false, true);
                        }
                    }
                }
				if (proxyStrictClient == null) {
					proxyStrictClient = new HttpClient(false, true);
				}
                return HttpClient.proxyStrictClient;
            }
            if (HttpClient.proxyClient == null) {
                synchronized (HttpClient.lock) {
                    if (HttpClient.proxyClient == null) {
                        HttpClient.proxyClient = new HttpClient(false, false);
                    }
                }
            }
			if (proxyClient == null) {
				proxyClient = new HttpClient(false, false);
			}
            return HttpClient.proxyClient;
        } else {
            if (strict) {
                if (HttpClient.noProxyStrictClient == null) {
                    synchronized (HttpClient.lock) {
                        if (HttpClient.noProxyStrictClient == null) {
                            HttpClient.noProxyStrictClient = new HttpClient(true, true);
                        }
                    }
                }
				if (noProxyStrictClient == null) {
					noProxyStrictClient = new HttpClient(true, true);
				}
                return HttpClient.noProxyStrictClient;
            }
            if (HttpClient.noProxyClient == null) {
                synchronized (HttpClient.lock) {
                    if (HttpClient.noProxyClient == null) {
                        HttpClient.noProxyClient = new HttpClient(true, false);
                    }
                }
            }
			if (noProxyClient == null) {
				noProxyClient = new HttpClient(true, false);
			}
            return HttpClient.noProxyClient;
        }
    }
    
    /**
     * bNoProxy forces direct connections; bStrict is passed to followRedirects, so non-strict
     * clients hand 3xx responses to the callback.
     */
    private HttpClient(final boolean bNoProxy, final boolean bStrict) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts in seconds: 30 for reading and connecting, 60 for writing request bodies.
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        if (bNoProxy) {
            builder.proxy(Proxy.NO_PROXY);
        }
        builder.followRedirects(bStrict);
        X509TrustManager trustManager = defaultTrustManager();
        // OkHttp's two-argument sslSocketFactory needs both the factory and its trust manager, so
        // without a trust manager the builder keeps its own TLS defaults.
        if (trustManager != null) {
            builder.sslSocketFactory(createSslSocketFactory(), trustManager);
        }
        builder.hostnameVerifier(new HostnameCheck(this));
        this.okHttpClient = builder.build();

    }
    
    /**
     * headerName and headerValue are parallel arrays walked by headerValue's length, so headerName
     * must be at least as long; addHeader appends, so a caller header that shares a name with a
     * fixed one is sent twice.
     */
    public void get(final String url, final String[] headerName, final String[] headerValue, final Callback callback) {
        Request.Builder builder = new Request.Builder();
        for (int i = 0; i < headerValue.length; ++i) {
            builder.addHeader(headerName[i], headerValue[i]);
        }
        // With Accept-Encoding set by hand, OkHttp does not unzip the body itself, so the callback
        // gets the gzip bytes as sent.
        builder.addHeader("Accept-Encoding", "gzip");
        builder.addHeader("Accept-Encoding", "gzip");
        builder.addHeader("isios", "0");
        builder.addHeader("vvv", application.versionName);
        builder.addHeader("istest", "0");
       
        Request request = builder.get().url(serverUrl(url)).build();
        // enqueue returns at once; the outcome arrives later on an OkHttp worker thread through
        // GetCallback.
        this.okHttpClient.newCall(request).enqueue(new GetCallback(this, callback));
    }
    
    public void post(final String url, final String[] headerName, final String[] headerValue, final byte[] postData, String gbk_utf8, final Callback callback) {
        Request.Builder builder = new Request.Builder();
        boolean isJson = false;
        for (int i = 0; i < headerValue.length; ++i) {
            builder.addHeader(headerName[i], headerValue[i]);
            // Only a value exactly equal to "application/json" switches to JSON; a value with a
            // charset suffix keeps the form type.
            if (headerValue[i].equals("application/json")) {
                isJson = true;
            }
        }
        RequestBody requestBody;
        if (isJson) {
            // gbk_utf8 becomes the charset label, so "utf-8" gives "application/json;
            // charset=utf-8"; postData is sent as given and is not re-encoded.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=" + gbk_utf8), postData);
        }else {
            requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=" + gbk_utf8), postData);
        }
        builder.addHeader("Accept-Encoding", "gzip");
        builder.addHeader("isios", "0");
        builder.addHeader("vvv", application.versionName);
        builder.addHeader("istest", "0");
        Request request = builder.post(requestBody).url(serverUrl(url)).build();
        this.okHttpClient.newCall(request).enqueue(new PostCallback(this, callback));
    }
    
    /**
     * Returns null if any step throws; the constructor calls it only after a trust manager was
     * found.
     */
    public SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // default trust managers of the platform
            X509TrustManager trustManager = defaultTrustManager();
            // Null key managers mean no client certificate is offered; a null trust manager array
            // makes SSLContext use the default ones.
            sc.init(null, trustManager == null ? null : new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        }
        catch (Exception ex) {}
        return ssfFactory;
    }
    
    /**
     * With the system property zzb.server set (e.g. http://127.0.0.1:8080), every request goes to that server,
     * keeping its path and query; unset, the url is used as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("zzb.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        int scheme = url.indexOf("://");
        int path = scheme < 0 ? 0 : url.indexOf('/', scheme + 3);
        return server + (path < 0 ? "/" : (path == 0 && !url.startsWith("/") ? "/" : "") + url.substring(path));
    }

    /** The platform's default trust manager; OkHttp needs it beside the socket factory. */
    private static X509TrustManager defaultTrustManager() {
        // A null KeyStore makes the factory load the platform's default trust store; the first
        // X509TrustManager is returned, and a failure or no match gives null.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception ex) {}
        return null;
    }

    /**
     * Both methods run on an OkHttp worker thread, so work tied to the Android main thread must be
     * posted there.
     */
    public interface Callback
    {
        void onResponse(Call call, Response response) throws IOException;
        
        void onFailure(Call call, IOException e);
    }
}
