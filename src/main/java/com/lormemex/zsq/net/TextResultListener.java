package com.lormemex.zsq.net;

/**
 * Receives the result of an HttpRequest on the main thread: the body text and, in the second slot,
 * the cookies of the reply (or the fallback text the request was given), with the request's "what".
 * Byte requests (HttpRequest2, HttpTask) deliver the raw body through onBytesLoaded.
 */
public interface TextResultListener {
    void onTextLoaded(String body, String cookiesOrTag, int what);

    void onBytesLoaded(byte[] body, String cookiesOrTag, int what);
}
