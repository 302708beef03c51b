package com.lormemex.zsq.net;

import b.am;
import b.f;
import b.g;

import java.io.IOException;

class GetCallback implements g
{
    final HttpClient client;
    private final HttpClient.Callback callback;
    
    GetCallback(final HttpClient httpClient, final HttpClient.Callback callback) {
        this.client = httpClient;
        this.callback = callback;
    }
    
    @Override
    public void a(final f call, final IOException e) {
        this.callback.onFailure(call, e);
    }
    
    @Override
    public void a(final f call, final am response) throws IOException {
        this.callback.onResponse(call, response);
    }
}
