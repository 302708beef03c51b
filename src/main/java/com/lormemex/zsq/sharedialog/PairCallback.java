/*
 * Callback with one method that receives two strings, errorCode and message.
 */
package com.lormemex.zsq.sharedialog;

public interface PairCallback {
    
    void onResult(String errorCode, String message);
}
