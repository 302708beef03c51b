package com.lormemex.zzb.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.lormemex.zsqdlb.util.StringUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Takes a goods link, loads the page and reports its picture (og:image), its title and the
 * reminder type of the shop's platform (0 when the host is none of ServerTimeChecker's).
 * Shown on construction.
 */
public class GoodsLinkDialog {

    public interface Callback {
        void onGoodsParsed(String img, String title, int type);
    }

    final Activity activity;
    final Callback callback;
    static OkHttpClient client;

    public GoodsLinkDialog(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        final EditText input = new EditText(activity);
        input.setHint("http");
        new AlertDialog.Builder(activity)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        parse(input.getText().toString().trim());
                    }
                })
                .show();
    }

    /** The link may sit inside shared text: the first http(s) address is used. */
    void parse(String text) {
        int start = text.indexOf("http");
        if (start < 0) return;
        int end = start;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) end++;
        final String url = text.substring(start, end);
        final int type = typeOf(url);
        if (client == null) client = new OkHttpClient();
        Request request;
        try {
            request = new Request.Builder().url(com.lormemex.zsq.net.HttpClient.serverUrl(url)).build();
        } catch (Exception e) {
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String html = response.body() == null ? "" : response.body().string();
                String title = StringUtil.substringBetween(html, "<title>", "</title>").trim();
                String img = StringUtil.substringBetween(html, "property=\"og:image\" content=\"", "\"");
                if (img.startsWith("//")) img = "https:" + img;
                deliver(img, title, type);
            }
        });
    }

    void deliver(final String img, final String title, final int type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onGoodsParsed(img, title, type);
            }
        });
    }

    static int typeOf(String url) {
        String host = "";
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception ignored) {
        }
        if (host == null) return 0;
        if (host.contains("tmall")) return 2;
        if (host.contains("taobao") || host.contains("tb.cn")) return 1;
        if (host.contains("jd.com") || host.contains("3.cn")) return 3;
        if (host.contains("yangkeduo") || host.contains("pinduoduo")) return 4;
        if (host.contains("suning")) return 5;
        if (host.contains("vip.com")) return 6;
        if (host.contains("mi.com")) return 7;
        if (host.contains("vmall") || host.contains("huawei")) return 8;
        return 0;
    }
}
