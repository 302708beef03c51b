package com.lormemex.zsq.trade;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * Result of a Baichuan page opened by TradeLauncher or Liulanqi; the outcome is only logged.
 */
public class TradeCallback implements AlibcTradeCallback {
    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        Log.i("TradeCallback", "trade success");
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("TradeCallback", "trade failed, code=" + code + " msg=" + msg);
    }
}
