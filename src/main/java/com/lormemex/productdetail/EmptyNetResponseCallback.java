/*
 * Text result listener with empty handlers, so both byte and text replies are dropped without any
 * action.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.TextResultListener;

class EmptyNetResponseCallback implements TextResultListener {
    @Override
    public void onBytesLoaded(byte[] bytes, String msg, int code) {
    }

    @Override
    public void onTextLoaded(String content, String msg, int code) {
    }
}
