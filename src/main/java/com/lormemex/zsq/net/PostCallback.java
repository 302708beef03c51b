/*
 * Adapts OkHttp's asynchronous Callback for requests sent by HttpClient.post, forwarding each
 * failure and each response unchanged to the caller's HttpClient.Callback on OkHttp's worker
 * thread.
 */
package com.lormemex.zsq.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

class PostCallback implements Callback
{
    final HttpClient client;
    private final HttpClient.Callback callback;
    
    PostCallback(final HttpClient httpClient, final HttpClient.Callback callback) {
        this.client = httpClient;
        this.callback = callback;
    }
    
    @Override
    public void onFailure(final Call call, final IOException e) {
        this.callback.onFailure(call, e);
    }
    
    /**
     * The response is passed on as is, so closing its body falls to the receiving callback.
     */
    @Override
    public void onResponse(final Call call, final Response response) throws IOException
    {
        this.callback.onResponse(call, response);
    }
}
