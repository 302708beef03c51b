package com.lormemex.dftb.web;

import android.net.Uri;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Page UI events of WebManager: JS prompts (the command channel), fullscreen video, titles, file
 * choosing and permission requests.
 */
public interface WebChromeListener {
    boolean onJsPrompt(String message, JsPromptResult response);

    /** A page asked for the location. */
    void onPermissionPrompt();

    View getVideoLoadingView();

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void onReceivedTitle(String title);

    boolean onShowFileChooser(ValueCallback<Uri[]> callback);

    void onPermissionRequest(PermissionRequest request);
}
