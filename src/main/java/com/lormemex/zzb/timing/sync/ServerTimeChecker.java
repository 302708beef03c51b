package com.lormemex.zzb.timing.sync;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Measures how far a platform's server clock is from this phone's clock. Reminder types 1..8 are
 * the platforms of HOSTS; the result (server minus local, in ms, positive when the server is
 * ahead) goes to Listener.onDelayMeasured on the main thread. The server time is the response's
 * Date header, taken at the middle of the round trip.
 */
public class ServerTimeChecker {

    public interface Listener {
        void onDelayMeasured(int type, long ms);
    }

    /** Index = reminder type; 0 is the phone's own clock. */
    public static final String[] NAMES = {"本地时间", "淘宝", "天猫", "京东", "拼多多", "苏宁", "唯品会", "小米", "华为"};
    static final String[] HOSTS = {"", "https://www.taobao.com", "https://www.tmall.com", "https://www.jd.com",
            "https://mobile.yangkeduo.com", "https://www.suning.com", "https://www.vip.com", "https://www.mi.com",
            "https://www.vmall.com"};

    static OkHttpClient client;
    final Listener listener;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ServerTimeChecker(Listener listener) {
        this.listener = listener;
    }

    public void syncType1() { sync(1); }
    public void syncType2() { sync(2); }
    public void syncType3() { sync(3); }
    public void syncType4() { sync(4); }
    public void syncType5() { sync(5); }
    public void syncType6() { sync(6); }
    public void syncType7() { sync(7); }
    public void syncType8() { sync(8); }

    void sync(final int type) {
        if (client == null) client = new OkHttpClient();
        final long start = System.currentTimeMillis();
        Request request = new Request.Builder().url(com.lormemex.zsq.net.HttpClient.serverUrl(HOSTS[type])).head().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                long end = System.currentTimeMillis();
                Date serverDate = response.headers().getDate("Date");
                response.close();
                if (serverDate == null) return;
                final long delay = serverDate.getTime() - (start + end) / 2;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDelayMeasured(type, delay);
                    }
                });
            }
        });
    }
}
