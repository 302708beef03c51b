package com.lormemex.zsq.net;

import b.ab;
import b.ad;
import b.ah;
import b.ai;
import b.am;
import b.f;

import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.account.UserSession;

import java.io.IOException;
import java.net.Proxy;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpClient
{
    private ad okHttpClient;
    
    private static HttpClient proxyClient;
    private static HttpClient noProxyClient;
    private static HttpClient proxyStrictClient;
    private static HttpClient noProxyStrictClient;
    private static final byte[] lock = new byte[0];
    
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
    
    private HttpClient(final boolean bNoProxy, final boolean bStrict) {
        ad.a_2 builder = new ad.a_2();
        builder.b(30L, TimeUnit.SECONDS);
        builder.a(30L, TimeUnit.SECONDS);
        builder.c(60L, TimeUnit.SECONDS);
        if (bNoProxy) {
            builder.a(Proxy.NO_PROXY);
        }
        builder.a(bStrict);
        builder.a(createSslSocketFactory());
        builder.a(new HostnameCheck(this));
        this.okHttpClient = builder.a();

    }
    
    public void get(final String url, final String[] headerName, final String[] headerValue, final Callback callback) {
        ah.a_2 builder = new ah.a_2();
        for (int i = 0; i < headerValue.length; ++i) {
            builder.b(headerName[i], headerValue[i]);
        }
        builder.b("Accept-Encoding", "gzip");
        builder.b("Accept-Encoding", "gzip");
        builder.b("isios", "0");
        builder.b("vvv", application.versionName);
        builder.b("istest", "0");
       
        ah request = builder.a().a(url).b();
        this.okHttpClient.a(request).a(new GetCallback(this, callback));
    }
    
    public void post(final String url, final String[] headerName, final String[] headerValue, final byte[] postData, String gbk_utf8, final Callback callback) {
        ah.a_2 builder = new ah.a_2();
        boolean isJson = false;
        for (int i = 0; i < headerValue.length; ++i) {
            builder.b(headerName[i], headerValue[i]);
            if (headerValue[i].equals("application/json")) {
                isJson = true;
            }
        }
        ai requestBody;
        if (isJson) {
            requestBody = ai.create(ab.a("application/json; charset=" + gbk_utf8), postData);
        }else {
            requestBody = ai.create(ab.a("application/x-www-form-urlencoded; charset=" + gbk_utf8), postData);
        }
        builder.b("Accept-Encoding", "gzip");
        builder.b("isios", "0");
        builder.b("vvv", application.versionName);
        builder.b("istest", "0");
        ah request = builder.a(requestBody).a(url).b();
        this.okHttpClient.a(request).a(new PostCallback(this, callback));
    }
    
    public SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // default trust managers of the platform
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        }
        catch (Exception ex) {}
        return ssfFactory;
    }
    
    public interface Callback
    {
        void onResponse(f call, am response) throws IOException;
        
        void onFailure(f call, IOException e);
    }
}
