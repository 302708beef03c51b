/*
 * Saves the Alibc SDK init result under prefs group baichuan, key chushihua: 1 on success, 0 on
 * failure. TradeLauncher's detail methods read that value. A failure also shows a toast with the
 * code and message.
 */
package com.lormemex.zsq.trade;

import android.widget.Toast;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.common.util.AppContext;
import com.lormemex.zsqdlb.util.PrefsUtil;

class TradeInitCallback implements AlibcTradeInitCallback {
    TradeInitCallback() {
    }

    @Override
    public void onSuccess() {
        PrefsUtil.saveInt("baichuan", "chushihua", 1);
    }

    @Override
    public void onFailure(int i, String str) {
        PrefsUtil.saveInt("baichuan", "chushihua", 0);
        Toast.makeText(AppContext.get(), "初始化失败,错误码=" + i + " / 错误消息=" + str, Toast.LENGTH_SHORT).show();
    }
}
