/*
 * Shares a link through the Tencent SDK, either to a QQ chat or to Qzone, with or without an
 * image. init must be called before any share method, because it sets activity and the Tencent
 * instance that every share call uses. All four share methods build a Bundle with the same basic
 * fields and report to the same listener, which takes no action.
 */
package com.lormemex.zsq.net.account;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QqShareHelper {
    /**
     * Static, so all helpers share one instance, and each init call replaces it.
     */
    static Tencent tencent;
    public Activity activity;
    IUiListener listener;

    public QqShareHelper() {
        listener = new QqShareListener(this);
    }

    public void init(Activity activity2) {
        activity = activity2;
        tencent = Tencent.createInstance("", activity2);
    }

    public void shareToQQ(String title, String summary, String targetUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // appName is taken from the activity's package name, so activity must be set first.
        params.putString("appName", activity.getPackageName());
        tencent.shareToQQ(activity, params, listener);
    }

    public void shareToQzone(String title, String summary, String targetUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // The text-only Qzone share sends an empty image list and adds a nested bundle with two
        // scene fields.
        params.putStringArrayList("imageUrl", new ArrayList());
        Bundle miniProgram2 = new Bundle();
        miniProgram2.putString("hulian_extra_scene", "");
        miniProgram2.putString("hulian_call_back", "");
        params.putBundle("", miniProgram2);
        tencent.shareToQzone(activity, params, listener);
    }

    public void shareToQzoneWithImage(String title, String summary, String targetUrl, String imageUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> images = new ArrayList();
        images.add(imageUrl);
        // Qzone takes the image as a list, while QQ takes a single string.
        params.putStringArrayList("imageUrl", images);
        tencent.shareToQzone(activity, params, listener);
    }

    public void shareToQQWithImage(String title, String summary, String targetUrl, String imageUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", activity.getPackageName());
        tencent.shareToQQ(activity, params, listener);
    }
}
