/*
 * Checks a server hostname against its TLS session by delegating to the platform's default
 * HttpsURLConnection hostname verifier; HttpClient installs it on every OkHttp client it builds.
 */
package com.lormemex.zsq.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class HostnameCheck implements HostnameVerifier
{
    final HttpClient client;
    
    HostnameCheck(final HttpClient httpClient) {
        this.client = httpClient;
    }
    
    @Override
    public boolean verify(final String s, final SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
