package com.lormemex.dftb.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lormemex.productdetail.LoadingDialog;

import org.json.JSONObject;

/**
 * Runs the commands a page sends through the JS prompt channel ("JSDfgapp://...?{json}"). The
 * browser posts each command string as Message.obj to messageHandler. The JSON after the first
 * "?" carries a "data" object:
 * - jump_type 8: open jump_url (web addresses in the browser, other schemes in their app);
 * - action "searchIcon" (img, link), "titleText" (text, link), "titleImage" (img, link),
 *   "resumeLink" (link): passed to the WebControllerListener for the title bar.
 */
public class WebController {

    /** Hooks for the host screen; the browser needs none yet. */
    public interface WebControllerCallback {
    }

    public interface WebControllerListener {
        void onSearchIcon(String url, String link);

        void onTitleText(String s, String t);

        void onTitleImage(String s, String t);

        void onResumeLink(String s);
    }

    final Activity activity;
    final LoadingDialog loadingDialog;
    final WebControllerCallback callback;
    WebControllerListener listener;

    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                handleCommand(msg.obj.toString());
            }
        }
    };

    public WebController(Activity activity, LoadingDialog loadingDialog, WebControllerCallback callback) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.callback = callback;
    }

    public void setListener(WebControllerListener listener) {
        this.listener = listener;
    }

    void handleCommand(String command) {
        int q = command.indexOf('?');
        if (q < 0) return;
        JSONObject data;
        try {
            JSONObject json = new JSONObject(command.substring(q + 1));
            data = json.optJSONObject("data");
            if (data == null) data = json;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (data.optInt("jump_type", 0) == 8) {
            openUrl(data.optString("jump_url", ""));
            return;
        }
        String action = data.optString("action", "");
        String link = data.optString("link", "");
        if (listener == null) return;
        if (action.equals("searchIcon")) {
            listener.onSearchIcon(data.optString("img", ""), link);
        } else if (action.equals("titleText")) {
            listener.onTitleText(data.optString("text", ""), link);
        } else if (action.equals("titleImage")) {
            listener.onTitleImage(data.optString("img", ""), link);
        } else if (action.equals("resumeLink")) {
            listener.onResumeLink(link);
        }
    }

    void openUrl(String url) {
        if (url.length() == 0) return;
        try {
            if (url.startsWith("http")) {
                Intent intent = new Intent(activity, activity.getClass());
                intent.putExtra("url", url);
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
