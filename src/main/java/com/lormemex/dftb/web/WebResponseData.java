package com.lormemex.dftb.web;

import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

/**
 * A response the browser serves in place of a network request, with its own headers.
 */
public class WebResponseData extends WebResourceResponse {
    public WebResponseData(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        super(mimeType, encoding, data);
        if (headers != null) {
            setResponseHeaders(headers);
        }
    }
}
