/*
 * Chrome client for the Liulanqi browser activity. It turns page dialogs, prompts and media
 * requests into calls on that activity. Alerts and confirms are cancelled. A prompt is read as a
 * command whose JSON follows an "intentDetail?" or "intentCommon?" marker, and is then cancelled.
 * A geolocation request shows an allow/deny dialog. Full-screen video and file choosing are handed
 * to the owner. The page title fills the title bar only when the activity has no preset title.
 */
package com.lormemex.productdetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lormemex.zsq.net.account.RedirectJumper;
import com.lormemex.zsqdlb.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BrowserChromeClient extends WebChromeClient {
    final Liulanqi owner;

    BrowserChromeClient(Liulanqi activity) {
        this.owner = activity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        // Cancelling and returning true means no native alert is shown, and the page's alert call
        // returns as if it had been dismissed.
        jsResult.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        // Returning true after cancel() shows no dialog, and the page's confirm() sees false.
        jsResult.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        // The page passes its commands as prompt messages
        if (str2.contains("intentDetail")) {
            // Example: the message intentDetail?{"id":"123"} leaves {"id":"123"}, so loadPddItem
            // gets "123". A missing id makes getString throw, and the catch below absorbs it.
            String substringAfterLast = StringUtil.substringAfterLast(str2, "intentDetail?");
            try {
                String optString = new JSONObject(substringAfterLast).getString("id");
                if (optString.length() > 0) {
                    this.owner.loadPddItem(optString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This check runs apart from the one above, so a message that holds both markers triggers
        // both actions.
        if (str2.contains("intentCommon")) {
            String substringAfterLast2 = StringUtil.substringAfterLast(str2, "intentCommon?");
            try {
                JSONObject json = new JSONObject(substringAfterLast2);
                // optInt gives 0 for a missing key, so only an explicit jump_type of 10 with a
                // non-empty jump_value builds a RedirectJumper with code 6.
                if (json.optInt("jump_type") == 10) {
                    String optString2 = json.optString("jump_value");
                    if (optString2.length() > 0) {
                        new RedirectJumper(this.owner, 6, optString2);
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // Every prompt ends here cancelled, so the page's prompt() gets null whatever the command
        // was, and returning true means WebView shows no prompt UI.
        jsPromptResult.cancel();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        // The owner's page permission request is queued on the UI thread, and the dialog below is
        // built apart from it.
        this.owner.runOnUiThread(new GeolocationPromptRunnable(this));
        final String origin = str;
        final GeolocationPermissions.Callback permissionCallback = callback;
        new AlertDialog.Builder(this.owner)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In invoke(origin, allow, retain) the retain flag is false, so the choice
                        // is not remembered and the next request asks again.
                        permissionCallback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionCallback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without pressing a button counts as a refusal, so
                        // the callback is answered on every path.
                        permissionCallback.invoke(origin, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(str, callback);
    }

    @Override
    public View getVideoLoadingProgressView() {
        FrameLayout frameLayout = new FrameLayout(this.owner);
        // -1 is MATCH_PARENT for both sides, so the empty placeholder fills its parent while video
        // loads.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        return frameLayout;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        this.owner.showCustomView(view, customViewCallback);
    }

    @Override
    public void onHideCustomView() {
        this.owner.hideCustomView();
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        // A preset owner title wins. Only when it is empty does the page title show, with one
        // brand word swapped for another.
        if (this.owner.title.length() == 0) {
            this.owner.titleText.setText(StringUtil.replaceAllSafe(str, "爱淘金", "掌中宝"));
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // The callback is stored on the owner so the photo dialog's album, camera or cancel
        // handlers can answer it later. Returning true tells WebView it will be answered.
        this.owner.filePathCallbacks = valueCallback;
        this.owner.showPhotoDialog();
        return true;
    }
}
