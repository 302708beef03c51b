/* Stand-in for the Alibaba Baichuan trade SDK 4.x (not served by any registry): only the members this app calls. */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    /** No SDK is present, so initialisation never completes and the callback is not called. */
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
    }

    public static void destory() {
    }
}
