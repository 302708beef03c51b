package com.lormemex.zzb.service.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lormemex.zzb.AppInfoUtils;
import com.lormemex.zsqdlb.util.UrlUtil;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the update service whether a build newer than this one exists. The automatic check reports
 * only a newer version; the manual check also reports "already latest".
 */
public class UpdateChecker {
    final Context context;
    final UpdateListener listener;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    static OkHttpClient client;

    public UpdateChecker(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void checkAutomatically(String identifier) {
        check(identifier, false);
    }

    public void checkManually(String identifier) {
        check(identifier, true);
    }

    void check(final String identifier, final boolean manual) {
        final String version = AppInfoUtils.getVersionName(context, context.getPackageName());
        String url = AppUrls.updateUrl() + "?identifier=" + UrlUtil.urlEncode(identifier, "utf-8")
                + "&version=" + UrlUtil.urlEncode(version, "utf-8");
        if (client == null) client = new OkHttpClient();
        Request request;
        try {
            request = new Request.Builder().url(com.lormemex.zsq.net.HttpClient.serverUrl(url)).build();
        } catch (Exception e) {
            deliverError(e.toString());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handle(body, identifier, version, manual);
                    }
                });
            }
        });
    }

    void handle(String body, String identifier, String version, boolean manual) {
        JSONObject data;
        try {
            JSONObject json = new JSONObject(body);
            data = json.optJSONObject("data");
            if (data == null) data = json;
        } catch (Exception e) {
            listener.onError(e.toString());
            return;
        }
        String latestIdentifier = data.optString("identifier", "");
        if (latestIdentifier.length() > 0) {
            listener.onIdentifier(latestIdentifier);
        }
        String linkUrl = data.optString("link_url", "");
        if (linkUrl.length() > 0) {
            listener.onLink(data.optString("link_text", ""), linkUrl);
        }
        String newVersion = data.optString("version", "");
        boolean hasNew = newVersion.length() > 0 && compareVersions(newVersion, version) > 0;
        if (hasNew) {
            listener.onUpdateInfo(true, newVersion, data.optString("url", ""), data.optString("log", ""));
        } else if (manual) {
            listener.onLatestVersion();
        }
    }

    /** Compares dotted versions part by part: "1.10" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parse(pa[i]) : 0;
            int y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) return x > y ? 1 : -1;
        }
        return 0;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    void deliverError(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(message);
            }
        });
    }
}
