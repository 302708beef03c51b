package com.lormemex.zsq.update;

import android.content.Context;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.UrlUtil;
import com.lormemex.zzb.R;

import org.json.JSONObject;

/**
 * Asks the update service (/v1/app/update) about one mark: the app's own build
 * (R.string.app_biaoshi) or the theme (R.string.app_biaoshizt). The answer's data is stored under
 * prefs ("", "gengxin_" + mark), where ThemeConfig/ConfigLoader read it, then the listener hears
 * onStart(mark). For the app mark, a newer version sets the red-dot count (1 = new, 2 = new and
 * seen); a check the user asked for also reports the update or "latest" (onRetry).
 */
public class UpdateChecker {
    static int hongdianCount = 0;

    final Context context;
    final UpdateListener listener;
    String group = "";

    public UpdateChecker(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static int getHongdianCount() {
        return hongdianCount;
    }

    public static void setHongdianCount(int count) {
        hongdianCount = count;
    }

    /** Group (channel) id sent with every check. */
    public void joinGroup(String group) {
        this.group = group;
    }

    /** Check at start: stores the answer, reports only a forced update. */
    public void checkVersion(String mark) {
        request(mark, false);
    }

    /** Check the user asked for: also reports an optional update or "latest". */
    public void checkUpdateWithMark(String mark) {
        request(mark, true);
    }

    public void showPopup(String mark) {
        request(mark, true);
    }

    public void check() {
        request(context.getString(R.string.app_biaoshi), false);
    }

    /** Shows the update dialog for a found update. */
    public void show(String version, String downloadUrl, boolean force, String description) {
        new UpdateDialog(context).show(version, downloadUrl, force, description);
    }

    void request(final String mark, final boolean manual) {
        String version = FormatUtil.getVersionName(context, context.getPackageName());
        String url = UrlUtils.decryptString("") + "/v1/app/update?identifier=" + UrlUtil.urlEncode(mark, "utf-8")
                + "&version=" + UrlUtil.urlEncode(version, "utf-8") + "&group=" + group
                + "&timestamp=" + DateUtil.getTimestamp(2);
        url = url + UrlUtils.signQuery(url);
        new HttpRequest(1, url, null, new String[]{"token"}, new String[]{UserSession.getToken()}, "utf-8",
                10000, new TextResultListener() {
            @Override
            public void onTextLoaded(String body, String cookiesOrTag, int what) {
                handle(body, mark, manual);
            }

            @Override
            public void onBytesLoaded(byte[] body, String cookiesOrTag, int what) {
            }
        }, "GET", false, new int[0]);
    }

    void handle(String body, String mark, boolean manual) {
        JSONObject data;
        try {
            JSONObject json = new JSONObject(body);
            data = json.optJSONObject("data");
            if (data == null) return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        PrefsUtil.saveString("", "gengxin_" + mark, data.toString());
        String config = data.optString("config", "");
        if (config.length() > 0) listener.onProgress(mark, config);
        String notice = data.optString("notice", "");
        if (notice.length() > 0) listener.onNotice(notice);
        if (mark.equals(context.getString(R.string.app_biaoshi))) {
            String version = FormatUtil.getVersionName(context, context.getPackageName());
            String newVersion = data.optString("version", "");
            boolean force = data.optBoolean("force", false);
            if (newVersion.length() > 0 && compareVersions(newVersion, version) > 0) {
                if (hongdianCount != 2) hongdianCount = 1;
                if (manual || force) {
                    listener.onUpdateFound(force, newVersion, data.optString("url", ""), data.optString("log", ""));
                }
            } else {
                hongdianCount = 0;
                if (manual) listener.onRetry();
            }
        }
        listener.onStart(mark);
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
}
